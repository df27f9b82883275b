/*
 * Wraps the view_phone_input_box layout: a FrameLayout root with the PhoneNumberEditText etPhone,
 * the ImageView ivClearPhone and the TextView tvPhonePrefix. Both inflate overloads build the tree
 * and pass it into bind. bind resolves the three children by id and either returns the binding or
 * throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;
import com.kx.baselibrary.view.PhoneNumberEditText;

public final class ViewPhoneInputBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhoneNumberEditText etPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final TextView tvPhonePrefix;

  private ViewPhoneInputBoxBinding(@NonNull FrameLayout rootView,
      @NonNull PhoneNumberEditText etPhone, @NonNull ImageView ivClearPhone,
      @NonNull TextView tvPhonePrefix) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClearPhone = ivClearPhone;
    this.tvPhonePrefix = tvPhonePrefix;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps inflate returning the layout root. Attaching to parent
    // is done explicitly afterwards, so bind sees the FrameLayout.
    View root = inflater.inflate(R.layout.view_phone_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneInputBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order is et_phone, iv_clear_phone, tv_phone_prefix. If only tv_phone_prefix is absent,
      // the first two lookups succeed, id ends as R.id.tv_phone_prefix, and that name appears in
      // the message.
      id = R.id.et_phone;
      PhoneNumberEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = rootView.findViewById(id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_prefix;
      TextView tvPhonePrefix = rootView.findViewById(id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      return new ViewPhoneInputBoxBinding((FrameLayout) rootView, etPhone, ivClearPhone,
          tvPhonePrefix);
    }
    // Only the break paths reach this line, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
