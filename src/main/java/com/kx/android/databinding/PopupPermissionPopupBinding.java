/*
 * Holds the popup_permission_popup layout, whose root is a CardView, with its tv_confirm and
 * tv_title TextViews. The inflate overloads inflate the layout, optionally add it to a parent and
 * pass it to bind. bind finds both ids under the root in that order, or fails with a
 * NullPointerException naming the missing one.
 */
package com.kx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.R;

public final class PopupPermissionPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private PopupPermissionPopupBinding(@NonNull CardView rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.popup_permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionPopupBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The lookups stop at the first miss, so if both views are absent only tv_confirm is reported.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView.
      return new PopupPermissionPopupBinding((CardView) rootView, tvConfirm, tvTitle);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message names
    // id/tv_title, for example, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
