/*
 * Binds the layout for posting a comic book, with a RelativeLayout root and ten child views: an
 * input field, a rounded cover frame with its image, a label row, a title bar and several text
 * views. inflate builds the view tree and delegates to bind. bind looks up all ten views in a
 * fixed order and passes them to the private constructor, which only assigns them. Binding fails
 * with a NullPointerException naming the first absent view, so a binding that is returned always
 * has every field set. getRoot exposes the RelativeLayout root for use as the screen's content.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.kx.android.home.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityPostComicBookBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout roots of the other bindings here, this root is a RelativeLayout, and
   * bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Comes from a third-party rounded-corner layout class. The lookup only needs the view under
   * this ID to be of that class.
   */
  @NonNull
  public final RoundFrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as SuperTextView from a third-party library, so the layout must declare that class under
   * this ID.
   */
  @NonNull
  public final SuperTextView tvChangeCover;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked, and assigns them without any further lookup.
   */
  private ActivityPostComicBookBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull RoundFrameLayout flCover, @NonNull ImageView ivCover,
      @NonNull LinearLayout llLabel, @NonNull TitleBar titleBar,
      @NonNull SuperTextView tvChangeCover, @NonNull TextView tvCount, @NonNull TextView tvLabel,
      @NonNull TextView tvPost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.llLabel = llLabel;
    this.titleBar = titleBar;
    this.tvChangeCover = tvChangeCover;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostComicBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostComicBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. When attachToParent is true, the
    // root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_post_comic_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostComicBookBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it points at the missing view.
    int id;
    // Ten lookups run in order, and the first null result breaks out. For example, if tv_count is
    // absent, the later lookups for tv_label, tv_post and tv_title never run.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      RoundFrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      SuperTextView tvChangeCover = rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivityPostComicBookBinding((RelativeLayout) rootView, etContent, flCover,
          ivCover, llLabel, titleBar, tvChangeCover, tvCount, tvLabel, tvPost, tvTitle);
    }
    // Builds the error message from the resource name of the missing ID, so the failure points to
    // the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
