/*
 * Binds the activity_modify_nickname layout, exposing its LinearLayout root along with the
 * et_input CustomEditText, title_bar TitleBar and tv_count TextView as final fields. The inflate
 * overloads create the view tree and pass it to bind, and bind can also be called on an existing
 * tree. bind looks up the children in a fixed order and builds the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing ID.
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
import com.kx.baselibrary.view.CustomEditText;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  private ActivityModifyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etInput, @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent provides layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps root as the inflated layout itself, so bind receives the layout and
    // not the parent; attaching is handled separately.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The checks run in the order et_input, title_bar, tv_count, so when several IDs are absent
    // the exception reports the earliest one in that order.
    missingId: {
      id = R.id.et_input;
      CustomEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityModifyNicknameBinding((LinearLayout) rootView, etInput, titleBar, tvCount);
    }
    // getResourceName converts the int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
