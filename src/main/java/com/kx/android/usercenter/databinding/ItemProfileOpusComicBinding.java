/*
 * Wraps one inflated comic item layout and exposes its required child views as final fields, so
 * callers avoid repeated lookups. Both inflate overloads end in bind, which resolves every child
 * once from the root. bind then either builds the binding or throws, naming the first id it could
 * not find. The instance holds only these references and no other state.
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

import com.kproduce.roundcorners.RoundView;
import com.kx.android.usercenter.R;

public final class ItemProfileOpusComicBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it must be a LinearLayout because bind casts the
   * root to that type.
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

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Private, so instances come only from bind, after each reference has passed its null check.
   */
  private ItemProfileOpusComicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llLike, @NonNull RecyclerView rvContent, @NonNull TextView tvDate,
      @NonNull TextView tvHotCount, @NonNull TextView tvLikeCount, @NonNull TextView tvMonth,
      @NonNull TextView tvText, @NonNull TextView tvYear, @NonNull RoundView viewCoverBg) {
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
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOpusComicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOpusComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params, and attaching
    // happens below, so bind still receives the item root. Passing true would make inflate return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_profile_opus_comic, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOpusComicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each findViewById searches the whole subtree under rootView. The lookup order fixes which id
    // is reported: if both tv_date and tv_year are absent, the error names tv_date.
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

      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemProfileOpusComicBinding((LinearLayout) rootView, ivCover, llLike, rvContent,
          tvDate, tvHotCount, tvLikeCount, tvMonth, tvText, tvYear, viewCoverBg);
    }
    // Reached only through a break, so id still holds the id that was not found; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
