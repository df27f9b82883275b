/*
 * Binds the message-screen layout to typed fields: four LinearLayouts, a TitleBar and four
 * TextViews, all under a LinearLayout root. Callers get an instance from inflate, which builds the
 * tree from R.layout.activity_message and calls bind, or call bind on a tree they already hold.
 * bind checks all nine ids in a fixed order and throws a NullPointerException at the first one it
 * cannot find, so a returned binding never has a null field. The fields are plain view references;
 * any relation between a container and a text view is set up by the caller.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id ll_comments must be a LinearLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNotice;

  /**
   * Takes all nine views plus the root; bind is the only caller and passes them only after
   * checking each for null.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llComments, @NonNull LinearLayout llFans, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llNotice, @NonNull TitleBar titleBar, @NonNull TextView tvComments,
      @NonNull TextView tvFans, @NonNull TextView tvLike, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.llComments = llComments;
    this.llFans = llFans;
    this.llLike = llLike;
    this.llNotice = llNotice;
    this.titleBar = titleBar;
    this.tvComments = tvComments;
    this.tvFans = tvFans;
    this.tvLike = tvLike;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters. The next step attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_comments, ll_fans, ll_like, ll_notice, title_bar, tv_comments, tv_fans,
    // tv_like, tv_notice. If, say, tv_fans and tv_notice were both missing, the error would name
    // tv_fans, because the block ends at the first null.
    missingId: {
      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      // The TitleBar sits in the middle of the lookup order, so a missing title bar is reported
      // ahead of any missing text view.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityMessageBinding((LinearLayout) rootView, llComments, llFans, llLike,
          llNotice, titleBar, tvComments, tvFans, tvLike, tvNotice);
    }
    // The resource name, such as one ending in ":id/tv_like", tells which required view the layout
    // did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
