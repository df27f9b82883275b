/*
 * Binds item_recyclerview_only, whose root view is itself the RecyclerView. bind casts the root
 * and exposes it both as getRoot() and as rvContent, so the two fields point at the same object.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

/**
 * Binding for item_recyclerview_only.
 */
public final class ItemRecyclerviewOnlyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  private ItemRecyclerviewOnlyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params, then added by hand when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recyclerview_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is made; a root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvContent = (RecyclerView) rootView;

    return new ItemRecyclerviewOnlyBinding((RecyclerView) rootView, rvContent);
  }
}
