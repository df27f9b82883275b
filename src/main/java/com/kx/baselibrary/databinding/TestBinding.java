/*
 * Binds the test layout, whose root is itself a PhoneNumberEditText. The binding has no children
 * to search for, and etPhone is simply the root under a second name.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;
import com.kx.baselibrary.view.PhoneNumberEditText;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final PhoneNumberEditText rootView;

  @NonNull
  public final PhoneNumberEditText etPhone;

  private TestBinding(@NonNull PhoneNumberEditText rootView,
      @NonNull PhoneNumberEditText etPhone) {
    this.rootView = rootView;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public PhoneNumberEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // With no id lookups, this explicit check is the only early failure; a null root throws here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // etPhone and the root are the same object. The cast throws ClassCastException if the view
    // given is not a PhoneNumberEditText.
    PhoneNumberEditText etPhone = (PhoneNumberEditText) rootView;

    return new TestBinding((PhoneNumberEditText) rootView, etPhone);
  }
}
