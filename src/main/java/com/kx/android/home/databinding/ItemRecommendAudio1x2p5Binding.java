/*
 * Holds direct references to the views of the item_recommend_audio_1x2p5 layout: two image views
 * and three text views under an AudioLinearLayout root. Both inflate overloads lead into bind.
 * bind looks up each child once by ID and either returns a fully populated binding or throws, so
 * every public field is non-null once an instance exists.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.android.home.ui.view.AudioLinearLayout;

@SuppressWarnings("unused")
public final class ItemRecommendAudio1x2p5Binding implements ViewBinding {
  @NonNull
  private final AudioLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ItemRecommendAudio1x2p5Binding(@NonNull AudioLinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivSeries, @NonNull TextView tvHot,
      @NonNull TextView tvSeries, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSeries = ivSeries;
    this.tvHot = tvHot;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AudioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAudio1x2p5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAudio1x2p5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent.
    // The parent still supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_recommend_audio_1x2p5, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAudio1x2p5Binding bind(@NonNull View rootView) {
    // On a break, id still holds the last ID tried. For example, if iv_cover is found but
    // iv_series is missing, id equals R.id.iv_series, and the code after the block reports that
    // ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = rootView.findViewById(id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = rootView.findViewById(id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendAudio1x2p5Binding((AudioLinearLayout) rootView, ivCover, ivSeries,
          tvHot, tvSeries, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
