/*
 * Binds the "search more" layout: a LinearLayout root with an input field, a search icon, the
 * search-box row, a RecyclerView for results and two text views. inflate builds the view tree and
 * defers to bind. bind finds the six children in a fixed order and stops at the first absent one
 * with a NullPointerException naming it. Otherwise it passes all six to the private constructor,
 * which only stores them. getRoot returns the root for use as the screen content.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class ActivitySearchMoreBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivTopSearch;

  @NonNull
  public final LinearLayout llSearchBox;

  /**
   * List view for results. bind checks it like the other children, so a layout without rv_content
   * fails to bind.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private ActivitySearchMoreBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivTopSearch, @NonNull LinearLayout llSearchBox,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivTopSearch = ivTopSearch;
    this.llSearchBox = llSearchBox;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is not attached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens inside the inflater. A true attachToParent makes addView below attach
    // the root, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMoreBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after an early exit it holds the ID that findViewById could not
    // resolve.
    int id;
    // Six lookups in fixed order, with any null result breaking out. For example, if et_input is
    // missing, nothing else is looked up and et_input is the ID reported.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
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

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found. The root is cast to LinearLayout at this
      // point.
      return new ActivitySearchMoreBinding((LinearLayout) rootView, etInput, ivTopSearch,
          llSearchBox, rvContent, tvCancel, tvTitle);
    }
    // Resource-name lookup of the missing ID, so the message names the view declared in the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
