/*
 * Binds the popup_diary_player_more layout: two LinearLayout rows found by ID and llRoot, which is
 * the LinearLayout root itself rather than a child. bind looks up the two rows and reuses the root
 * for llRoot, so llRoot and getRoot return the same object.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;

public final class PopupDiaryPlayerMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llRoot;

  private PopupDiaryPlayerMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llFeedback = llFeedback;
    this.llReport = llReport;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiaryPlayerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiaryPlayerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_diary_player_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiaryPlayerMoreBinding bind(@NonNull View rootView) {
    int id;
    // Only ll_feedback and ll_report are looked up, so these two are the only IDs the error
    // message can name.
    missingId: {
      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      // llRoot needs no lookup because it is the root, and a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new PopupDiaryPlayerMoreBinding((LinearLayout) rootView, llFeedback, llReport, llRoot);
    }
    // Reached only after a break, with id still set to the feedback or report ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
