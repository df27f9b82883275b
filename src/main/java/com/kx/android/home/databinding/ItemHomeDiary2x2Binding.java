/*
 * Inflates the 2x2 home diary item and keeps its avatar, cover, mood icon, mood text, time and
 * title views. inflate passes the new root to bind, which finds all six children in order under a
 * LinearLayout root. On the first absent child, bind throws an exception naming that ID instead of
 * returning a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHomeDiary2x2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once every argument has been confirmed non-null.
   */
  private ItemHomeDiary2x2Binding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivMood,
      @NonNull TextView tvMood, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.tvMood = tvMood;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDiary2x2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout_ attributes on the XML root are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDiary2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build matching layout
    // params. Attaching then depends on attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_diary_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDiary2x2Binding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing ID is reported.
    int id;
    // Each break leaves this block with id naming the view just tried. For example, a missing
    // tv_mood leaves id as R.id.tv_mood after the avatar, cover and mood icon were found.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = (ImageView) rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = (TextView) rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ItemHomeDiary2x2Binding((LinearLayout) rootView, ivAvatar, ivCover, ivMood, tvMood,
          tvTime, tvTitle);
    }
    // Only a break reaches here, and the numeric id is turned into its resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
