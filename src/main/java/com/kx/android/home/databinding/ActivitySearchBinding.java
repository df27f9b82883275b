/*
 * Gives typed access to the search screen's layout: a LinearLayout root holding an input field, a
 * container frame, a search icon, the search-box row and a cancel text. inflate creates the views
 * and passes the root to bind. bind requires all five children, in a fixed lookup order, before it
 * calls the private constructor. A missing child ends binding with a NullPointerException that
 * names its resource.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to LinearLayout, so other root types
   * throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivTopSearch;

  @NonNull
  public final LinearLayout llSearchBox;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivTopSearch,
      @NonNull LinearLayout llSearchBox, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flContainer = flContainer;
    this.ivTopSearch = ivTopSearch;
    this.llSearchBox = llSearchBox;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so it names the absent view once the block is
    // exited early.
    int id;
    // Each of the five lookups breaks out of this block on null, which skips the constructor and
    // lands on the throw below.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_top_search;
      ImageView ivTopSearch = rootView.findViewById(id);
      if (ivTopSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_box;
      LinearLayout llSearchBox = rootView.findViewById(id);
      if (llSearchBox == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Runs only when all five views exist. The cast requires the root element to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, etInput, flContainer, ivTopSearch,
          llSearchBox, tvCancel);
    }
    // For example, a layout missing tv_cancel produces a message with that ID's resource name, not
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
