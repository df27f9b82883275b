/*
 * Binds the video item layout, keeping nine required child views as final fields under a
 * LinearLayout root. Both inflate overloads funnel into bind, which runs one findViewById per
 * child and creates the binding only if all are found. Otherwise bind throws, naming the first
 * absent id. The binding carries no other state.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;

public final class ItemProfileOpusVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvYear;

  /**
   * Reachable only from bind, which has already rejected any null view.
   */
  private ItemProfileOpusVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llLike, @NonNull RecyclerView rvContent, @NonNull TextView tvDate,
      @NonNull TextView tvHotCount, @NonNull TextView tvLikeCount, @NonNull TextView tvMonth,
      @NonNull TextView tvText, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llLike = llLike;
    this.rvContent = rvContent;
    this.tvDate = tvDate;
    this.tvHotCount = tvHotCount;
    this.tvLikeCount = tvLikeCount;
    this.tvMonth = tvMonth;
    this.tvText = tvText;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOpusVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOpusVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root; a given parent only shapes
    // layout params here.
    View root = inflater.inflate(R.layout.item_profile_opus_video, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOpusVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookup order decides the reported id: with both rv_content and tv_text absent, the
    // message names rv_content.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = rootView.findViewById(id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is of another view type.
      return new ItemProfileOpusVideoBinding((LinearLayout) rootView, ivCover, llLike, rvContent,
          tvDate, tvHotCount, tvLikeCount, tvMonth, tvText, tvYear);
    }
    // id holds the last id tried, which is the one not found; its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
