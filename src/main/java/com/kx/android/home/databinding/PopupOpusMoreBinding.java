/*
 * Gives typed access to the popup_opus_more layout: two LinearLayout children found by the IDs
 * ll_feedback and ll_report, and the LinearLayout root. The root is available both from getRoot
 * and from the llRoot field. Both inflate paths end in bind, which checks the two lookups before
 * building the holder.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class PopupOpusMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llReport;

  /**
   * Holds the root itself, identical to rootView, so it needs no ID in the layout.
   */
  @NonNull
  public final LinearLayout llRoot;

  private PopupOpusMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llReport, @NonNull LinearLayout llRoot) {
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
  public static PopupOpusMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpusMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root; a true attachToParent then adds it
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_opus_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpusMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Assigned after both checks, so a wrong root type surfaces only once both children were
      // found.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new PopupOpusMoreBinding((LinearLayout) rootView, llFeedback, llReport, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
