/*
 * Binds the item_editor_bg_1 layout in the same way as the editor background item: the same three
 * child IDs and the same root type, but a different layout resource. Inflation always goes through
 * bind, so the checks for missing views run for both entry points.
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

public final class ItemEditorBg1Binding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundRelativeLayout rlContent;

  private ItemEditorBg1Binding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivAdd,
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
  public static ItemEditorBg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorBg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the real attach is the addView below,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_editor_bg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorBg1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, iv_add, iv_cover, then rl_content, and the first null one
    // stops the block with id still set to that ID.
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

      // A binding is built only after all three children are found, so no field is ever null.
      return new ItemEditorBg1Binding((SquareFrameLayout) rootView, ivAdd, ivCover, rlContent);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which ID is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
