/*
 * Binds the "me" fragment layout: two FrameLayouts, two ImageViews and a RecyclerView under a
 * LinearLayout root. The inflate overloads create the layout and hand it to bind, which resolves
 * the five ids in order and throws a NullPointerException naming the first one that is absent. The
 * final fields then give callers fixed references for as long as the binding is kept.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final FrameLayout flSettings;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private, so instances exist only after bind has checked all five views. flMessage and
   * flSettings, and likewise ivMessage and ivSettings, share a type, so swapping them in the call
   * would compile but cross the references.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMessage,
      @NonNull FrameLayout flSettings, @NonNull ImageView ivMessage, @NonNull ImageView ivSettings,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.flMessage = flMessage;
    this.flSettings = flSettings;
    this.ivMessage = ivMessage;
    this.ivSettings = ivSettings;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being looked up. If both iv_message and rv_content are missing, the loop of
    // checks stops at iv_message, so that is the only name in the exception.
    missingId: {
      id = R.id.fl_message;
      FrameLayout flMessage = rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.fl_settings;
      FrameLayout flSettings = rootView.findViewById(id);
      if (flSettings == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Requires the fragment layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentMeBinding((LinearLayout) rootView, flMessage, flSettings, ivMessage,
          ivSettings, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
