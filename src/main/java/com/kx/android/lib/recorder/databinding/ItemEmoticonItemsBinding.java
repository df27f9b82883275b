/*
 * Wraps the item_emoticon_items layout so callers can reach its two image views without repeated
 * lookups. Both inflate overloads build the layout, add it to a parent only when asked, and then
 * hand the root to bind. bind finds each required child by ID and keeps them with the root; a
 * missing child aborts with an exception naming the resource.
 */
package com.kx.android.lib.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.lib.recorder.R;
import com.kx.baselibrary.view.shape.SquareFrameLayout;

public final class ItemEmoticonItemsBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivEmotion;

  private ItemEmoticonItemsBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView ivChoose, @NonNull ImageView ivEmotion) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivEmotion = ivEmotion;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the result; attaching here
    // would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.item_emoticon_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails if the layout's root is not a
      // SquareFrameLayout.
      return new ItemEmoticonItemsBinding((SquareFrameLayout) rootView, ivChoose, ivEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
