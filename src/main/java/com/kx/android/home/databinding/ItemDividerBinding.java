/*
 * Binds the divider item layout, whose root is a FrameLayout, and exposes that root plus one child
 * view named divider. inflate ends in bind, which throws if the divider child cannot be found.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flDivider;

  private ItemDividerBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.flDivider = flDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent.
    // The view is attached only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    View divider = rootView.findViewById(R.id.divider);
    if (divider == null) {
      // Uses the same message format as the other bindings, naming the missing ID by its resource
      // name.
      String missingId = rootView.getResources().getResourceName(R.id.divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the root itself, not a lookup, so flDivider and rootView are the same object.
    FrameLayout flDivider = (FrameLayout) rootView;

    return new ItemDividerBinding((FrameLayout) rootView, divider, flDivider);
  }
}
