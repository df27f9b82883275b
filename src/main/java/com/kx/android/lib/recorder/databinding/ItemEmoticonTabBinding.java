/*
 * Gives typed access to the item_emoticon_tab layout: a LinearLayout root with a RelativeLayout
 * and an icon image found beneath it. Inflation goes through bind, which checks the children in
 * order and throws on the first one missing, so every returned binding has all fields set.
 */
package com.kx.android.lib.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.lib.recorder.R;

public final class ItemEmoticonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final ImageView ivIcon;

  private ItemEmoticonTabBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout flRoot,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoticon_tab, parent, false);
    // parent is nullable, but passing attachToParent as true with a null parent throws when
    // addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.fl_root;
      RelativeLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        // Jumping out of the labeled block skips the constructor and leaves id on iv_icon, so the
        // message below names that view.
        break missingId;
      }

      return new ItemEmoticonTabBinding((LinearLayout) rootView, flRoot, ivIcon);
    }
    // Turns the numeric ID into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
