/*
 * The item_creation_label layout is a single TextView, so the binding's root and its tvTitle field
 * refer to one and the same view, and bind performs no child lookups.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;

public final class ItemCreationLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCreationLabelBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned View is the TextView itself.
    View root = inflater.inflate(R.layout.item_creation_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationLabelBinding bind(@NonNull View rootView) {
    // This explicit null test replaces the missing-ID check used by bindings with child lookups; a
    // non-null root that is not a TextView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the title, so text set through tvTitle or getRoot changes the same
    // view.
    TextView tvTitle = (TextView) rootView;

    return new ItemCreationLabelBinding((TextView) rootView, tvTitle);
  }
}
