/*
 * Wraps the fragment_diary_player_child layout, whose root is itself the single ImageView, so no
 * ID lookup is needed. bind casts the root and exposes it both through getRoot and as ivCover, one
 * object under two names.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;

public final class FragmentDiaryPlayerChildBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCover;

  private FragmentDiaryPlayerChildBinding(@NonNull ImageView rootView, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryPlayerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryPlayerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_diary_player_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryPlayerChildBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would reach the
    // constructor and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView, or this cast throws ClassCastException.
    ImageView ivCover = (ImageView) rootView;

    return new FragmentDiaryPlayerChildBinding((ImageView) rootView, ivCover);
  }
}
