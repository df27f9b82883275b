/*
 * Binds item_creation_label_with_delete, whose root is a LinearLayout, and exposes only its
 * tv_title child as a field. Other views in the tree can be reached only through getRoot. Both
 * inflate paths end in bind, which throws unless tv_title is present.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;

public final class ItemCreationLabelWithDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCreationLabelWithDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationLabelWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationLabelWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the LinearLayout root; attaching happens
    // afterwards only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_creation_label_with_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationLabelWithDeleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    missingId: {
      // This is the only lookup. When tv_title is absent, the break leaves id at R.id.tv_title and
      // the message ends in ":id/tv_title".
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemCreationLabelWithDeleteBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
