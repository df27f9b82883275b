/*
 * Wraps the popup_more_option layout so callers get typed references to its LinearLayout root, the
 * LinearLayout rows llDelete and llEdit, and the TextView tvDelete. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by id in a fixed order and either
 * returns a fully populated instance or throws. bind can also be called directly on a view that is
 * already inflated, and every field is final once the private constructor has run.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

public final class PopupMoreOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvDelete;

  private PopupMoreOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that is inflated without any layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true, so parent only supplies
    // layout parameters. Attaching happens in the next step, which lets bind receive the layout's
    // own root rather than the parent that inflate returns when attachToRoot is true.
    View root = inflater.inflate(R.layout.popup_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the last id tried, so after a break it names the view that findViewById
      // returned null for. If ll_delete and ll_edit are both absent, the message reports
      // ll_delete, because the lookups stop at the first null.
      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PopupMoreOptionBinding((LinearLayout) rootView, llDelete, llEdit, tvDelete);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
