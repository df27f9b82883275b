/*
 * Binds the item_post_work layout, a LinearLayout root with three text views, into typed fields.
 * Both inflate methods inflate without letting the inflater attach, optionally add the root to the
 * parent, and end in bind, which finds each view by ID and throws NullPointerException naming the
 * first that is missing.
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

public final class ItemPostWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivRequired is declared and looked up as a TextView, so bind casts its lookup to TextView and
   * callers get TextView methods on it.
   */
  @NonNull
  public final TextView ivRequired;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemPostWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView ivRequired,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRequired = ivRequired;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this root rather than the parent; addView
    // below attaches only when asked.
    View root = inflater.inflate(R.layout.item_post_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is iv_required, tv_more, tv_title; id tracks the current lookup so a break reports the
    // first missing one.
    missingId: {
      id = R.id.iv_required;
      TextView ivRequired = (TextView) rootView.findViewById(id);
      if (ivRequired == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Instances exist only after all three lookups succeed, so none of the public fields is
      // null.
      return new ItemPostWorkBinding((LinearLayout) rootView, ivRequired, tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
