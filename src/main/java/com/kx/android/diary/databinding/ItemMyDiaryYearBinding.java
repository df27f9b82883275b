/*
 * Binds the item_my_diary_year layout, a RelativeLayout root with one TextView for the year,
 * through the same inflate and bind path as the other bindings.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;

public final class ItemMyDiaryYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvYear;

  private ItemMyDiaryYearBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDiaryYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDiaryYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets the root's layout params; attaching is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_diary_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDiaryYearBinding bind(@NonNull View rootView) {
    // With a single required view, a plain check takes the place of the labelled block used for
    // several lookups.
    int id = R.id.tv_year;
    TextView tvYear = rootView.findViewById(id);
    if (tvYear == null) {
      // The message carries the full resource name of tv_year, so a missing view shows up in the
      // exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting to RelativeLayout throws ClassCastException if the layout's root has another type.
    return new ItemMyDiaryYearBinding((RelativeLayout) rootView, tvYear);
  }
}
