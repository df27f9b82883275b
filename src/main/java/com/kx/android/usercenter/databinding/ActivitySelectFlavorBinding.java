/*
 * Binds the activity_select_flavor layout, exposing its LinearLayout root, the rv_content
 * RecyclerView and the title_bar TitleBar. The inflate overloads create the tree and pass it to
 * bind, and bind also works on a tree inflated elsewhere. bind checks rv_content, then title_bar,
 * and builds the binding only when both are found. If either is missing, it throws
 * NullPointerException with that ID's resource name.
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

public final class ActivitySelectFlavorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the only caller is bind, after both views have been checked.
   */
  private ActivitySelectFlavorBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySelectFlavorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is left detached and no parent provides layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFlavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // searches and casts.
    View root = inflater.inflate(R.layout.activity_select_flavor, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFlavorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id still on that view; if rv_content is missing,
    // title_bar is never looked up.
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

      // The layout root must be a LinearLayout for this cast.
      return new ActivitySelectFlavorBinding((LinearLayout) rootView, rvContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
