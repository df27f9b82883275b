/*
 * Inflates the fragment_diary_player layout and holds typed references to nineteen ID'd views
 * under its RelativeLayout root. inflate creates the view tree and hands it to bind, which
 * resolves each ID in field order and stops at the first missing one with an exception naming it.
 * An instance therefore exists only when every view was found, and callers read its public final
 * fields for as long as they keep the inflated views.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.shape.SquareFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDiaryPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareFrameLayout flContent;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llMood;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeather;

  /**
   * Typed as plain View, so no cast is made and any view class the layout uses for view_pause
   * fits.
   */
  @NonNull
  public final View viewPause;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check.
   */
  private FragmentDiaryPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareFrameLayout flContent, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivLike, @NonNull ImageView ivMood,
      @NonNull ImageView ivPause, @NonNull ImageView ivRecord, @NonNull ImageView ivShare,
      @NonNull ImageView ivWeather, @NonNull LinearLayout llMood, @NonNull ProgressBar progress,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMood, @NonNull TextView tvShareCount,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull TextView tvWeather,
      @NonNull View viewPause, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivLike = ivLike;
    this.ivMood = ivMood;
    this.ivPause = ivPause;
    this.ivRecord = ivRecord;
    this.ivShare = ivShare;
    this.ivWeather = ivWeather;
    this.llMood = llMood;
    this.progress = progress;
    this.tvLikeCount = tvLikeCount;
    this.tvMood = tvMood;
    this.tvShareCount = tvShareCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvWeather = tvWeather;
    this.viewPause = viewPause;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here, so the inflater only uses parent to build the root's
    // layout params. The parent, if asked for, is attached below.
    View root = inflater.inflate(R.layout.fragment_diary_player, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was searched for. For example, a layout lacking iv_share stops after
    // iv_record succeeds, and the message names iv_share.
    missingId: {
      id = R.id.fl_content;
      // findViewById searches the root and its descendants, and the result is cast to the
      // variable's type. A view of another class under this ID throws ClassCastException rather
      // than returning null.
      SquareFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_mood;
      LinearLayout llMood = rootView.findViewById(id);
      if (llMood == null) {
        break missingId;
      }

      id = R.id.progress;
      // A missing progress bar is reported like any other view; none of the nineteen is optional.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.view_pause;
      // No cast applies here beyond View, so only absence can fail this lookup.
      View viewPause = rootView.findViewById(id);
      if (viewPause == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root itself must be a RelativeLayout
      // for this cast.
      return new FragmentDiaryPlayerBinding((RelativeLayout) rootView, flContent, ivAvatar,
          ivBackground, ivLike, ivMood, ivPause, ivRecord, ivShare, ivWeather, llMood, progress,
          tvLikeCount, tvMood, tvShareCount, tvTitle, tvUsername, tvWeather, viewPause, vpContainer);
    }
    // Turns the numeric id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
