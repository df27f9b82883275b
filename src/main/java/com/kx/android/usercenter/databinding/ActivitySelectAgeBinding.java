/*
 * Binds the activity_select_age layout: a LinearLayout root holding the rv_content RecyclerView
 * and the title_bar TitleBar. inflate builds the tree and delegates to bind, which can also wrap a
 * tree built elsewhere. bind looks up rv_content and then title_bar, and constructs the binding
 * only when both exist. Otherwise it throws NullPointerException naming the missing ID.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivitySelectAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance passes the null checks in bind first.
   */
  private ActivitySelectAgeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout, so the addView below and the cast in bind
    // both act on the layout itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // rv_content is checked first. If it and title_bar are both missing, the message names
    // rv_content.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast holds only if the layout root is a LinearLayout.
      return new ActivitySelectAgeBinding((LinearLayout) rootView, rvContent, titleBar);
    }
    // id holds the ID of the failed lookup, and getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
