/*
 * Binds the emoticon item layout, whose whole content is a single SquareImageView that also serves
 * as the root. No child lookup happens, so bind only checks for null and casts.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.shape.SquareImageView;

public final class ItemEmoticonBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivEmotion;

  private ItemEmoticonBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivEmotion) {
    this.rootView = rootView;
    this.ivEmotion = ivEmotion;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null does not
    // throw, and the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, because the layout has no inner view.
    SquareImageView ivEmotion = (SquareImageView) rootView;

    return new ItemEmoticonBinding((SquareImageView) rootView, ivEmotion);
  }
}
