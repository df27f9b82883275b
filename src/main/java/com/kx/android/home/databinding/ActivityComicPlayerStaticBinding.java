/*
 * Wraps the inflated comic-player layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind itself on a root that is already inflated. bind looks up
 * ten required views in a fixed order, stops at the first one that is absent, and hands the views
 * it found to the private constructor. The constructor also resolves eight further views from the
 * root on its own. After that, the references never change, and getRoot returns the FrameLayout
 * under which every view was found.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityComicPlayerStaticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView ivAsr;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlingHint;

  @NonNull
  public final ImageView ivTransition;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final HorizontalScrollView slTransition;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ViewPager2 vpContainer;

  @NonNull
  public final NoScrollViewPager vpWebContainer;

  /**
   * Both fields are declared in one statement, and the constructor fills them from rootView
   * instead of receiving them from bind.
   */
  @NonNull
  public final ImageView ivCorrect, ivAutoHide;

  @NonNull
  public final TextView tvCorrectHint, tvCorrectKeyword, tvCorrectNow, tvCorrectNext1, tvCorrectNext2;

  @NonNull
  public final LinearLayout slCorrect;

  private ActivityComicPlayerStaticBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView ivAsr, @NonNull ImageView ivAuto, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlingHint, @NonNull ImageView ivTransition,
      @NonNull LinearLayout llTop, @NonNull HorizontalScrollView slTransition,
      @NonNull TextView tvCount, @NonNull ViewPager2 vpContainer,
      @NonNull NoScrollViewPager vpWebContainer) {
    this.rootView = rootView;
    this.ivAsr = ivAsr;
    this.ivAuto = ivAuto;
    this.ivBack = ivBack;
    this.ivFlingHint = ivFlingHint;
    this.ivTransition = ivTransition;
    this.llTop = llTop;
    this.slTransition = slTransition;
    this.tvCount = tvCount;
    this.vpContainer = vpContainer;
    this.vpWebContainer = vpWebContainer;
    // Unlike the parameters above, these eight views are looked up here from rootView. bind's
    // missing-view check does not cover them, so each field holds whatever findViewById returns
    // for its ID.
    this.ivCorrect = rootView.findViewById(R.id.iv_correct);
    this.ivAutoHide = rootView.findViewById(R.id.iv_auto_hide);
    this.tvCorrectHint = rootView.findViewById(R.id.tv_correct_hint);
    this.tvCorrectKeyword = rootView.findViewById(R.id.tv_correct_keyword);
    this.tvCorrectNow = rootView.findViewById(R.id.tv_correct_now);
    this.tvCorrectNext1 = rootView.findViewById(R.id.tv_correct_next1);
    this.tvCorrectNext2 = rootView.findViewById(R.id.tv_correct_next2);
    this.slCorrect = rootView.findViewById(R.id.sl_correct);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicPlayerStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicPlayerStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params. The
    // root is added by hand below, and passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_comic_player_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicPlayerStaticBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so when the labeled block is left early it identifies exactly
    // the view that was missing.
    int id;
    // Each lookup breaks out of this block on the first null result. Reaching the return means all
    // ten required views were found, checked in the order shown.
    missingId: {
      id = R.id.iv_asr;
      SVGAImageView ivAsr = rootView.findViewById(id);
      if (ivAsr == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fling_hint;
      ImageView ivFlingHint = rootView.findViewById(id);
      if (ivFlingHint == null) {
        break missingId;
      }

      id = R.id.iv_transition;
      ImageView ivTransition = rootView.findViewById(id);
      if (ivTransition == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sl_transition;
      HorizontalScrollView slTransition = rootView.findViewById(id);
      if (slTransition == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      id = R.id.vp_web_container;
      NoScrollViewPager vpWebContainer = rootView.findViewById(id);
      if (vpWebContainer == null) {
        break missingId;
      }

      return new ActivityComicPlayerStaticBinding((FrameLayout) rootView, ivAsr, ivAuto, ivBack,
          ivFlingHint, ivTransition, llTop, slTransition, tvCount, vpContainer, vpWebContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, a
    // layout without iv_back is reported by that name instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
