/*
 * Holds typed, final references to the views of the activity_child_comment layout, whose root is a
 * LinearLayout. inflate parses the layout and attaches it to a parent only on request, then hands
 * the root to bind. bind looks up fourteen views by id in a fixed order, and the first one that is
 * absent aborts the whole bind with a NullPointerException naming that id. As a result, every
 * public field of a returned binding is non-null and can be used without checks.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.home.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityChildCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RoundLinearLayout llCommentText;

  @NonNull
  public final LinearLayout llCommentTitle;

  @NonNull
  public final RoundLinearLayout llOpus;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ActivityChildCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivEmotion, @NonNull ImageView ivVoice,
      @NonNull RoundLinearLayout llCommentText, @NonNull LinearLayout llCommentTitle,
      @NonNull RoundLinearLayout llOpus, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvParent,
      @NonNull NestedScrollView svContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvCommentCount, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEmotion = ivEmotion;
    this.ivVoice = ivVoice;
    this.llCommentText = llCommentText;
    this.llCommentTitle = llCommentTitle;
    this.llOpus = llOpus;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.rvParent = rvParent;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvCommentCount = tvCommentCount;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built. attachToParent is forced
    // to false here so the inflater never attaches the view itself.
    View root = inflater.inflate(R.layout.activity_child_comment, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, so it happens only on request. Passing attachToParent true
      // with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in the outer variable before searching. A break therefore leaves the
    // failing id in place for the error message below.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_comment_text;
      RoundLinearLayout llCommentText = rootView.findViewById(id);
      if (llCommentText == null) {
        break missingId;
      }

      id = R.id.ll_comment_title;
      LinearLayout llCommentTitle = rootView.findViewById(id);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.ll_opus;
      RoundLinearLayout llOpus = rootView.findViewById(id);
      if (llOpus == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_parent;
      RecyclerView rvParent = rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of any other type fails here
      // with ClassCastException.
      return new ActivityChildCommentBinding((LinearLayout) rootView, ivCover, ivEmotion, ivVoice,
          llCommentText, llCommentTitle, llOpus, refresh, rvContent, rvParent, svContent, titleBar,
          tvCommentCount, tvTitle, viewDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rv_parent is absent, the first eight lookups pass, id still holds
    // R.id.rv_parent, and the exception names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
