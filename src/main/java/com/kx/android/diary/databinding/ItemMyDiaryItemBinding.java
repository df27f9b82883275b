/*
 * Gives typed access to the ten child views of the item_my_diary_item row: the cover, mood, option
 * and weather images, the day, month, mood, status and weather texts, and a month line view.
 * inflate creates the tree and bind finds each child by ID in a set order, failing on the first
 * one missing. The holder keeps the root and every child in final fields, so one instance serves
 * the row it was built for.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundView;
import com.kx.android.diary.R;

public final class ItemMyDiaryItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final RoundView viewMonthLine;

  private ItemMyDiaryItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivMood, @NonNull ImageView ivOption,
      @NonNull ImageView ivWeather, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvMood, @NonNull TextView tvStatus, @NonNull TextView tvWeather,
      @NonNull RoundView viewMonthLine) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.ivOption = ivOption;
    this.ivWeather = ivWeather;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvMood = tvMood;
    this.tvStatus = tvStatus;
    this.tvWeather = tvWeather;
    this.viewMonthLine = viewMonthLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the row gets no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ItemMyDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false makes the inflater build layout params
    // for that parent; addView then runs only if the caller asks for it.
    View root = inflater.inflate(R.layout.item_my_diary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDiaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id left at the ID that failed, so
    // the code after the block can name it; with all ten found, control never leaves the block
    // except through the return.
    missingId: {
      id = R.id.iv_cover;
      // findViewById checks the root and its descendants, and assigning the result to
      // RoundImageView throws ClassCastException if the view with that ID has another class.
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.view_month_line;
      RoundView viewMonthLine = rootView.findViewById(id);
      if (viewMonthLine == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout; the constructor only stores references and does no
      // further checks.
      return new ItemMyDiaryItemBinding((RoundLinearLayout) rootView, ivCover, ivMood, ivOption,
          ivWeather, tvDay, tvMonth, tvMood, tvStatus, tvWeather, viewMonthLine);
    }
    // If tv_status were the first missing view, id would still be R.id.tv_status here and the
    // message would end with id/tv_status; bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
