/*
 * Binds the item_recommend_video_2x2 layout, a LinearLayout root with three image views (cover,
 * play, series) and three text views. Both inflate overloads lead to bind. bind resolves the six
 * children by ID in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. A returned binding therefore has every field set.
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

@SuppressWarnings("unused")
public final class ItemRecommendVideo2x2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so callers cannot build a binding from views that bind has not resolved.
   */
  private ItemRecommendVideo2x2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSeries, @NonNull TextView tvHot,
      @NonNull TextView tvSeries, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivSeries = ivSeries;
    this.tvHot = tvHot;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendVideo2x2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendVideo2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_ attributes. Passing false keeps
    // the call from returning the parent.
    View root = inflater.inflate(R.layout.item_recommend_video_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendVideo2x2Binding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets every failed lookup jump to one shared throw with a single break
    // instead of repeating the error code.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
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

      // Reached only after all six lookups returned non-null views.
      return new ItemRecommendVideo2x2Binding((LinearLayout) rootView, ivCover, ivPlay, ivSeries,
          tvHot, tvSeries, tvTitle);
    }
    // For example, if only iv_play is absent, id is R.id.iv_play and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
