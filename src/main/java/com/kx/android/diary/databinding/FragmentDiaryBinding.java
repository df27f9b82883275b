/*
 * Inflates the fragment_diary layout and keeps typed references to its five ID'd views beside the
 * FrameLayout root. Both inflate overloads end in bind, which looks up each view by ID in a fixed
 * order and throws on the first one that is absent, so every field of a built instance is set.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView ivDiaryCenter;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final NoScrollViewPager vpContainer;

  private FragmentDiaryBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull ImageView ivDiaryCenter, @NonNull LinearLayout llBanner,
      @NonNull MagicIndicator tab, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivDiaryCenter = ivDiaryCenter;
    this.llBanner = llBanner;
    this.tab = tab;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Lookups after
    // that one never run.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_diary_center;
      ImageView ivDiaryCenter = rootView.findViewById(id);
      if (ivDiaryCenter == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) {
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

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentDiaryBinding((FrameLayout) rootView, bannerView, ivDiaryCenter, llBanner,
          tab, vpContainer);
    }
    // The resource name, such as package:id/tab, makes the message name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
