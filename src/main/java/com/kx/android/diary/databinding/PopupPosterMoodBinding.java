/*
 * Wraps the popup_poster_mood layout: a big icon, a confirm row, the root LinearLayout and a
 * RecyclerView. inflate builds the view tree and hands it to bind. bind looks the children up in a
 * fixed order and stops at the first missing one, throwing with that view's resource name, so a
 * returned binding has every field set.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;

public final class PopupPosterMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBigIcon;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvContent;

  private PopupPosterMoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBigIcon,
      @NonNull LinearLayout llConfirm, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivBigIcon = ivBigIcon;
    this.llConfirm = llConfirm;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPosterMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPosterMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding to it happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_poster_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPosterMoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_big_icon, ll_confirm, rv_content; if both the icon and the
    // confirm row were absent, only iv_big_icon would be reported.
    missingId: {
      id = R.id.iv_big_icon;
      ImageView ivBigIcon = rootView.findViewById(id);
      if (ivBigIcon == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      // llRoot and rootView are the same object, so the root layout must be a LinearLayout or the
      // cast throws.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new PopupPosterMoodBinding((LinearLayout) rootView, ivBigIcon, llConfirm, llRoot,
          rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
