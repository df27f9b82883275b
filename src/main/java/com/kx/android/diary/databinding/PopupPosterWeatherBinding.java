/*
 * Wraps the popup_poster_weather layout, which has the same shape as the mood popup: big icon,
 * confirm row, root LinearLayout and RecyclerView. The inflate overloads create the tree and pass
 * it to bind. bind resolves each child by ID and throws a NullPointerException naming the first
 * one it cannot find, so callers never get a half-filled binding.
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

public final class PopupPosterWeatherBinding implements ViewBinding {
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

  private PopupPosterWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBigIcon,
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
  public static PopupPosterWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPosterWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent for layout params only. The addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_poster_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPosterWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break the code below can name the missing
    // view, for example iv_big_icon if that lookup returned null.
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

      // llRoot needs no lookup: it is rootView cast to LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new PopupPosterWeatherBinding((LinearLayout) rootView, ivBigIcon, llConfirm, llRoot,
          rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
