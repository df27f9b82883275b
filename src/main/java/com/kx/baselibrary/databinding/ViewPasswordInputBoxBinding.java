/*
 * Wraps the view_password_input_box layout: a FrameLayout root holding the EditText etPassword,
 * the ImageView ivClearPassword, the LinearLayout llEndDrawable and the ToggleButton
 * toggleVisibilityPassword. inflate builds the tree without attaching it, adds it to a parent if
 * asked, and passes it to bind. bind resolves the four children in declaration order and
 * constructs the binding only when every lookup succeeds. Each public field is final, so the
 * references stay fixed for the binding's lifetime.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

public final class ViewPasswordInputBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final LinearLayout llEndDrawable;

  @NonNull
  public final ToggleButton toggleVisibilityPassword;

  private ViewPasswordInputBoxBinding(@NonNull FrameLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivClearPassword, @NonNull LinearLayout llEndDrawable,
      @NonNull ToggleButton toggleVisibilityPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivClearPassword = ivClearPassword;
    this.llEndDrawable = llEndDrawable;
    this.toggleVisibilityPassword = toggleVisibilityPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root equal to the FrameLayout; parent.addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.view_password_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInputBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup. After a break it holds the id whose findViewById
      // returned null, and the code after the block turns that id into the exception message.
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView ivClearPassword = rootView.findViewById(id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.ll_end_drawable;
      LinearLayout llEndDrawable = rootView.findViewById(id);
      if (llEndDrawable == null) {
        break missingId;
      }

      id = R.id.toggle_visibility_password;
      // findViewById is generic, so a view with this id that is not a ToggleButton fails with
      // ClassCastException here instead of taking the null branch.
      ToggleButton toggleVisibilityPassword = rootView.findViewById(id);
      if (toggleVisibilityPassword == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; calling bind on a different root
      // throws ClassCastException.
      return new ViewPasswordInputBoxBinding((FrameLayout) rootView, etPassword, ivClearPassword,
          llEndDrawable, toggleVisibilityPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
