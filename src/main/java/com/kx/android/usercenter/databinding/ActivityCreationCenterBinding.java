/*
 * Binds the creation-center layout to typed fields: two ImageViews, a MagicIndicator tab strip, a
 * TitleBar and a NoScrollViewPager, all under a LinearLayout root. The inflate overloads build the
 * tree from R.layout.activity_creation_center and delegate to bind. bind searches for five ids in
 * a fixed order and throws a NullPointerException naming the first one absent, so a returned
 * binding always has every field set. The tab and pager are exposed side by side, and callers that
 * link them do so outside this class.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCreationCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPostVideo;

  @NonNull
  public final ImageView ivPostWork;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityCreationCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPostVideo, @NonNull ImageView ivPostWork, @NonNull MagicIndicator tab,
      @NonNull TitleBar titleBar, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.ivPostVideo = ivPostVideo;
    this.ivPostWork = ivPostWork;
    this.tab = tab;
    this.titleBar = titleBar;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can still size the root. If
    // attachToParent is true with a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.activity_creation_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_post_video, iv_post_work, tab, title_bar, vp_container. If both image views
    // were missing, only iv_post_video would be reported, because the first failure ends the
    // block.
    missingId: {
      id = R.id.iv_post_video;
      ImageView ivPostVideo = rootView.findViewById(id);
      if (ivPostVideo == null) {
        break missingId;
      }

      id = R.id.iv_post_work;
      ImageView ivPostWork = rootView.findViewById(id);
      if (ivPostWork == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reaching this line means all five ids were found; the cast then requires the root view
      // itself to be a LinearLayout.
      return new ActivityCreationCenterBinding((LinearLayout) rootView, ivPostVideo, ivPostWork,
          tab, titleBar, vpContainer);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
