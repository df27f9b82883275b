/*
 * Binds the video variant of the comic-player layout, giving typed access to fourteen views: the
 * root plus thirteen found by ID. inflate builds the view tree and passes its root to bind. bind
 * checks every required view in a fixed order, and only when all thirteen exist does it call the
 * private constructor, which just stores them. Any absent view stops binding with a
 * NullPointerException that names the resource. getRoot then hands back the FrameLayout root for
 * use as the content view or as a child of a container.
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

import xyz.doikki.videoplayer.player.VideoView;
import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityComicPlayerVideoBinding implements ViewBinding {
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

  /**
   * Video player view, required by bind like every other field, so a layout lacking this ID cannot
   * be bound.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final HorizontalScrollView slTransition;

  @NonNull
  public final TextView tvCount;

  /**
   * Declared as plain View, so any view class placed under this ID satisfies bind.
   */
  @NonNull
  public final View viewGesture;

  @NonNull
  public final ViewPager2 vpContainer;

  @NonNull
  public final NoScrollViewPager vpDialogue;

  @NonNull
  public final NoScrollViewPager vpWebContainer;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs, so each
   * field here is non-null.
   */
  private ActivityComicPlayerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView ivAsr, @NonNull ImageView ivAuto, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlingHint, @NonNull ImageView ivTransition,
      @NonNull LinearLayout llTop, @NonNull VideoView player,
      @NonNull HorizontalScrollView slTransition, @NonNull TextView tvCount,
      @NonNull View viewGesture, @NonNull ViewPager2 vpContainer,
      @NonNull NoScrollViewPager vpDialogue, @NonNull NoScrollViewPager vpWebContainer) {
    this.rootView = rootView;
    this.ivAsr = ivAsr;
    this.ivAuto = ivAuto;
    this.ivBack = ivBack;
    this.ivFlingHint = ivFlingHint;
    this.ivTransition = ivTransition;
    this.llTop = llTop;
    this.player = player;
    this.slTransition = slTransition;
    this.tvCount = tvCount;
    this.viewGesture = viewGesture;
    this.vpContainer = vpContainer;
    this.vpDialogue = vpDialogue;
    this.vpWebContainer = vpWebContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The root is attached below
    // when requested, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comic_player_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicPlayerVideoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, it holds the ID of the view that
    // was not found.
    int id;
    // A labeled block replaces thirteen separate throws: any null lookup jumps past the return
    // straight to the error path below.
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

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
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

      id = R.id.view_gesture;
      View viewGesture = rootView.findViewById(id);
      if (viewGesture == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      id = R.id.vp_dialogue;
      NoScrollViewPager vpDialogue = rootView.findViewById(id);
      if (vpDialogue == null) {
        break missingId;
      }

      id = R.id.vp_web_container;
      NoScrollViewPager vpWebContainer = rootView.findViewById(id);
      if (vpWebContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root to be a
      // FrameLayout.
      return new ActivityComicPlayerVideoBinding((FrameLayout) rootView, ivAsr, ivAuto, ivBack,
          ivFlingHint, ivTransition, llTop, player, slTransition, tvCount, viewGesture, vpContainer,
          vpDialogue, vpWebContainer);
    }
    // Only the first missing view is reported. For example, if both player and view_gesture are
    // absent, the message names player, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
