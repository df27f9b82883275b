/*
 * Binds the item_banner111 layout, a FrameLayout root holding one SuperTextView found under
 * tv_title2. bind performs that single lookup and throws naming tv_title2 if it is missing, so
 * tvTitle2 is never null on a built instance.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kx.android.diary.R;

public final class ItemBanner111Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvTitle2;

  private ItemBanner111Binding(@NonNull FrameLayout rootView, @NonNull SuperTextView tvTitle2) {
    this.rootView = rootView;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBanner111Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanner111Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.item_banner111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanner111Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title2;
      // A view of another class under tv_title2 throws ClassCastException on this assignment
      // instead of being treated as missing.
      SuperTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ItemBanner111Binding((FrameLayout) rootView, tvTitle2);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
