/*
 * Gives typed, non-null access to the views of the activity_series_detail layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and hand it to bind, which
 * resolves sixteen child views by id before the private constructor stores them, so an instance
 * exists only when every view was found. A missing view stops construction with a
 * NullPointerException naming the absent id, and a root of another type fails the cast in bind.
 * The fields are final, so the references never change for the life of the binding.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.kx.android.home.R;
import com.kx.android.home.testing.DisInterceptNestedScrollView;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * The exact view that bind received, typed as a CoordinatorLayout and reachable only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout constraintCollaps;

  @NonNull
  public final DisInterceptNestedScrollView constraintNoCollaps;

  @NonNull
  public final FrameLayout constraintPersonInfo;

  @NonNull
  public final View fakeSb;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Private, so instances come only from bind, which passes nothing until every lookup has
   * succeeded; the constructor itself copies references and checks nothing.
   */
  private ActivitySeriesDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RelativeLayout constraintCollaps,
      @NonNull DisInterceptNestedScrollView constraintNoCollaps,
      @NonNull FrameLayout constraintPersonInfo, @NonNull View fakeSb,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull RoundImageView ivCover,
      @NonNull LinearLayout llTitle, @NonNull MagicIndicator tab, @NonNull TitleBar titleBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvIntro, @NonNull TextView tvTitle,
      @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintCollaps = constraintCollaps;
    this.constraintNoCollaps = constraintNoCollaps;
    this.constraintPersonInfo = constraintPersonInfo;
    this.fakeSb = fakeSb;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llTitle = llTitle;
    this.tab = tab;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind received, not a copy; after inflate without attaching, this is the
    // view the caller still has to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even when attachToParent is true; a non-null parent still lets
    // LayoutInflater build the root's layout params for that parent type, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // break missingId jumps past the return to the code after the block; since id is reassigned
    // right before each lookup, it still holds the id that failed when control arrives there.
    missingId: {
      id = R.id.appBar;
      // findViewById checks rootView and its descendants and returns the first match, so a
      // duplicated id binds only one of the views; a view of the wrong class under this id fails
      // the assignment with ClassCastException.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Example: if appBar is found but this lookup returns null, id stays R.id.collapsingToolbar
      // and the message ends with id/collapsingToolbar.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintCollaps;
      RelativeLayout constraintCollaps = rootView.findViewById(id);
      if (constraintCollaps == null) {
        break missingId;
      }

      id = R.id.constraintNoCollaps;
      DisInterceptNestedScrollView constraintNoCollaps = rootView.findViewById(id);
      if (constraintNoCollaps == null) {
        break missingId;
      }

      id = R.id.constraintPersonInfo;
      FrameLayout constraintPersonInfo = rootView.findViewById(id);
      if (constraintPersonInfo == null) {
        break missingId;
      }

      id = R.id.fake_sb;
      View fakeSb = rootView.findViewById(id);
      if (fakeSb == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivitySeriesDetailBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, constraintCollaps, constraintNoCollaps, constraintPersonInfo, fakeSb,
          ivBackground, ivClose, ivCover, llTitle, tab, titleBar, toolbar, tvIntro, tvTitle,
          vpContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
