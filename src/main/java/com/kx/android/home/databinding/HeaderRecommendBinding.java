/*
 * Binds the header_recommend layout, a LinearLayout root with a BannerViewPager and a
 * RecyclerViewWithHorizontal. Both inflate overloads funnel into bind, which looks up the two
 * children by id, the banner first. The binding is built only if both exist; otherwise bind throws
 * a NullPointerException naming the first missing id.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.RecyclerViewWithHorizontal;
import com.zhpan.bannerview.BannerViewPager;

public final class HeaderRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final RecyclerViewWithHorizontal rvContent;

  private HeaderRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull RecyclerViewWithHorizontal rvContent) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView
    // below. bind then runs on the same root in either case.
    View root = inflater.inflate(R.layout.header_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecommendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // This step is reached only when the banner was found, so if both children are missing the
      // error names banner_view, not rv_content.
      id = R.id.rv_content;
      RecyclerViewWithHorizontal rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new HeaderRecommendBinding((LinearLayout) rootView, bannerView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
