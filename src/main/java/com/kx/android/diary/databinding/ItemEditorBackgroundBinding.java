/*
 * Gives typed access to the views of the item_editor_background layout. Each inflate overload
 * builds the view tree and hands it to bind, which finds each required child by ID and wraps the
 * children and the root in one holder with final fields. Callers either inflate a new tree or bind
 * one that is already inflated, then read the public fields.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundRelativeLayout;
import com.kx.android.diary.R;
import com.kx.baselibrary.view.shape.SquareFrameLayout;

public final class ItemEditorBackgroundBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundRelativeLayout rlContent;

  private ItemEditorBackgroundBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCover, @NonNull RoundRelativeLayout rlContent) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root layout params that suit
    // that parent; the view is added below only when asked, and attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_editor_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out reports the first missing view; a layout
    // without iv_cover fails at the second lookup and the message names iv_cover.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundRelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // A root that is not a SquareFrameLayout makes this cast throw ClassCastException.
      return new ItemEditorBackgroundBinding((SquareFrameLayout) rootView, ivAdd, ivCover,
          rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
