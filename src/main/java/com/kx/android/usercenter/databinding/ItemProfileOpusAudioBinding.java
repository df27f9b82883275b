/*
 * Binds the item_profile_opus_audio layout into one object with a typed field per view: a
 * LinearLayout root with a cover image, a nested LinearLayout, a RecyclerView and six text views.
 * Inflating through either inflate method ends in bind, which finds each of the nine children by
 * ID once and throws NullPointerException naming the first missing one. Bind only locates views;
 * it sets no content, adapter or listeners.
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

public final class ItemProfileOpusAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * llLike is a LinearLayout found inside the root, a different object from the root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llLike;

  /**
   * rvContent is only located here; bind sets no adapter or layout manager, so a caller has to
   * supply them before the list shows items.
   */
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

  private ItemProfileOpusAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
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
  public static ItemProfileOpusAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOpusAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by hand, since an attaching inflate would return the parent and
    // bind needs the new root.
    View root = inflater.inflate(R.layout.item_profile_opus_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOpusAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the nine lookups, so a break leaves it on the view whose
    // lookup returned null.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      // A view with this ID that is not a RecyclerView throws ClassCastException here instead of
      // the missing-ID error.
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = (TextView) rootView.findViewById(id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; a root of another type
      // throws ClassCastException here.
      return new ItemProfileOpusAudioBinding((LinearLayout) rootView, ivCover, llLike, rvContent,
          tvDate, tvHotCount, tvLikeCount, tvMonth, tvText, tvYear);
    }
    // For example, if every view up to tv_month is found but tv_text is not, id is R.id.tv_text
    // and the message ends with a name of the form package:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
