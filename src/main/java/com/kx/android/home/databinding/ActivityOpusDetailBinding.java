/*
 * Gives typed access to the views of the work-detail layout: a FrameLayout root, four images, a
 * tab indicator and a pager. inflate creates the view tree and delegates to bind. bind finds the
 * six views in a fixed order, and the private constructor stores them. If any one is missing, bind
 * throws before a binding exists, so every public field of a returned instance refers to a found
 * view.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOpusDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the root passed to bind, which therefore must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Stores references only. bind has already confirmed that each argument is non-null.
   */
  private ActivityOpusDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull MagicIndicator tab, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.tab = tab;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and false, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens through addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_opus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpusDetailBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the error path can name the view that was
    // absent.
    int id;
    // Breaking from this labeled block on the first null lookup skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the layout's root element is a FrameLayout.
      return new ActivityOpusDetailBinding((FrameLayout) rootView, ivBack, ivBackground, ivMore,
          ivShare, tab, vpContainer);
    }
    // Converts the numeric ID to its resource name. For example, a missing tab is reported by the
    // name of its ID rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
