/*
 * Binds the activity_series_details layout, whose root is a LinearLayout, to fourteen typed
 * child-view fields. inflate creates the tree and always delegates to bind, which looks up each
 * child by id in a fixed order and calls the private constructor only after all are found. The
 * CoordinatorLayout here is a child held in container, not the view returned by getRoot. Any
 * missing id aborts with a NullPointerException carrying that id's resource name, so no partly
 * filled binding is ever returned.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.kx.android.home.R;
import com.kx.baselibrary.view.DisInterceptNestedScrollView;
import com.kx.baselibrary.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySeriesDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as a LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Found by R.id.container like any other child; it is a CoordinatorLayout inside the tree, while
   * the root is a LinearLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * middleLayout and scroll share one type and differ only by their ids, middle_layout and scroll,
   * so swapping those ids in the layout would swap the two fields without any error.
   */
  @NonNull
  public final DisInterceptNestedScrollView middleLayout;

  @NonNull
  public final DisInterceptNestedScrollView scroll;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final LinearLayout titleCenterLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleUcAvater;

  @NonNull
  public final TextView titleUcTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ucAvater;

  @NonNull
  public final NoScrollViewPager ucViewpager;

  @NonNull
  public final ImageView ucZoomiv;

  @NonNull
  public final LinearLayout userHeadContainer;

  /**
   * Only bind calls this, after confirming every view exists; the constructor performs no checks
   * of its own.
   */
  private ActivitySeriesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout container,
      @NonNull DisInterceptNestedScrollView middleLayout, @NonNull DisInterceptNestedScrollView scroll,
      @NonNull MagicIndicator tab, @NonNull LinearLayout titleCenterLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleUcAvater,
      @NonNull TextView titleUcTitle, @NonNull Toolbar toolbar, @NonNull ImageView ucAvater,
      @NonNull NoScrollViewPager ucViewpager, @NonNull ImageView ucZoomiv,
      @NonNull LinearLayout userHeadContainer) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.middleLayout = middleLayout;
    this.scroll = scroll;
    this.tab = tab;
    this.titleCenterLayout = titleCenterLayout;
    this.titleLayout = titleLayout;
    this.titleUcAvater = titleUcAvater;
    this.titleUcTitle = titleUcTitle;
    this.toolbar = toolbar;
    this.ucAvater = ucAvater;
    this.ucViewpager = ucViewpager;
    this.ucZoomiv = ucZoomiv;
    this.userHeadContainer = userHeadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent only supplies layout params for the root, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_series_details, parent, false);
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are missing: if both tab and
    // toolbar are absent, R.id.tab is named because it is checked first.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      // If the view under middle_layout is not a DisInterceptNestedScrollView, this assignment
      // throws ClassCastException rather than the missing-view error.
      DisInterceptNestedScrollView middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      DisInterceptNestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_center_layout;
      LinearLayout titleCenterLayout = rootView.findViewById(id);
      if (titleCenterLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_uc_avater;
      ImageView titleUcAvater = rootView.findViewById(id);
      if (titleUcAvater == null) {
        break missingId;
      }

      id = R.id.title_uc_title;
      TextView titleUcTitle = rootView.findViewById(id);
      if (titleUcTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uc_avater;
      ImageView ucAvater = rootView.findViewById(id);
      if (ucAvater == null) {
        break missingId;
      }

      id = R.id.uc_viewpager;
      NoScrollViewPager ucViewpager = rootView.findViewById(id);
      if (ucViewpager == null) {
        break missingId;
      }

      id = R.id.uc_zoomiv;
      ImageView ucZoomiv = rootView.findViewById(id);
      if (ucZoomiv == null) {
        break missingId;
      }

      id = R.id.user_head_container;
      LinearLayout userHeadContainer = rootView.findViewById(id);
      if (userHeadContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivitySeriesDetailsBinding((LinearLayout) rootView, appbarLayout, container,
          middleLayout, scroll, tab, titleCenterLayout, titleLayout, titleUcAvater, titleUcTitle,
          toolbar, ucAvater, ucViewpager, ucZoomiv, userHeadContainer);
    }
    // Converts the failing numeric id into its package:id/entry name so the message points at the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
