/*
 * Binds the fragment_writing_diary layout: a FrameLayout root that also serves as flRoot, plus a
 * background image, a hint image and a sticker view found by ID. bind casts the root first, then
 * resolves the three children in order and throws on the first one missing, naming it.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;
import com.kx.baselibrary.view.sticker.StickerView;

public final class FragmentWritingDiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final StickerView sticker;

  private FragmentWritingDiaryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivBackground, @NonNull ImageView ivHint,
      @NonNull StickerView sticker) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBackground = ivBackground;
    this.ivHint = ivHint;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_writing_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingDiaryBinding bind(@NonNull View rootView) {
    // The root doubles as flRoot, so getRoot and flRoot return the same object. A root that is not
    // a FrameLayout fails here, before any lookup.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    // On a failed lookup the break leaves id set to that view's ID. For example, if iv_hint is
    // absent, sticker is never searched and the message names iv_hint.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.sticker;
      StickerView sticker = rootView.findViewById(id);
      if (sticker == null) {
        break missingId;
      }

      // flRoot and rootView are the same reference, cast twice.
      return new FragmentWritingDiaryBinding((FrameLayout) rootView, flRoot, ivBackground, ivHint,
          sticker);
    }
    // Uses the resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
