/*
 * Wraps the item_editor_sticker layout, whose root view is also its only bound view, so bind does
 * no child lookup and ivSticker and getRoot return the same object.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;
import com.kx.baselibrary.view.shape.SquareImageView;

public final class ItemEditorStickerBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivSticker;

  private ItemEditorStickerBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivSticker) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editor_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorStickerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what stops a null root from being stored;
    // it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivSticker is the root itself, not a child, and a root of another type throws
    // ClassCastException here.
    SquareImageView ivSticker = (SquareImageView) rootView;

    return new ItemEditorStickerBinding((SquareImageView) rootView, ivSticker);
  }
}
