/*
 * Binds the activity_my_diary layout: a LinearLayout root holding a RoundLinearLayout, a
 * SwipeRefreshLayout and a RecyclerView, found by id. Callers get a binding through inflate, which
 * inflates the layout and can add it to a parent, or through bind on an existing view. bind checks
 * the three ids in a fixed order and throws a NullPointerException naming the first missing id.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.diary.R;

public final class ActivityMyDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is non-null once the constructor runs, because bind reaches the private
   * constructor only after each lookup has succeeded.
   */
  @NonNull
  public final RoundLinearLayout llWritingDiary;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityMyDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout llWritingDiary, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.llWritingDiary = llWritingDiary;
    this.refresh = refresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params, and attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDiaryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed lookup leaves id on that view's id and jumps past the return. For example, with
    // ll_writing_diary and refresh found but rv_content missing, the message names rv_content.
    missingId: {
      id = R.id.ll_writing_diary;
      RoundLinearLayout llWritingDiary = rootView.findViewById(id);
      if (llWritingDiary == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // If the layout holds more than one view with id rv_content, findViewById returns the first
      // match it finds.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMyDiaryBinding((LinearLayout) rootView, llWritingDiary, refresh,
          rvContent);
    }
    // The message carries the resource name from getResourceName, of the form package:id/entry,
    // not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
