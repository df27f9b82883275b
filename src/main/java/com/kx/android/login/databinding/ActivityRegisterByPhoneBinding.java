/*
 * Provides typed references to the activity_register_by_phone layout under a LinearLayout root.
 * The views are a btn_done TextView, password and confirm-password PasswordInputBox views, a
 * PhoneInputBox and an SmsVerifyCodeInputBox. The inflate overloads create the tree and pass it to
 * bind, which looks up the five ids in order. It returns an instance only when all resolve, and
 * otherwise throws with the first missing id's name. Its fields and lookups mirror those of the
 * forget-password binding, but the tree comes from activity_register_by_phone.
 */
package com.kx.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.login.R;
import com.kx.baselibrary.view.text.PasswordInputBox;
import com.kx.baselibrary.view.text.PhoneInputBox;
import com.kx.baselibrary.view.text.SmsVerifyCodeInputBox;

public final class ActivityRegisterByPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final PasswordInputBox etConfirmPasswordInputBox;

  @NonNull
  public final PasswordInputBox etPasswordInputBox;

  @NonNull
  public final PhoneInputBox etPhoneInputBox;

  @NonNull
  public final SmsVerifyCodeInputBox etVerifyCodeInputBox;

  private ActivityRegisterByPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull PasswordInputBox etConfirmPasswordInputBox,
      @NonNull PasswordInputBox etPasswordInputBox, @NonNull PhoneInputBox etPhoneInputBox,
      @NonNull SmsVerifyCodeInputBox etVerifyCodeInputBox) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etConfirmPasswordInputBox = etConfirmPasswordInputBox;
    this.etPasswordInputBox = etPasswordInputBox;
    this.etPhoneInputBox = etPhoneInputBox;
    this.etVerifyCodeInputBox = etVerifyCodeInputBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; whether the root joins parent is decided by
    // attachToParent on the next line, where a null parent with true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterByPhoneBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the failing lookup's id; with all five present, control reaches
    // the return and the error path is skipped.
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_confirm_password_input_box;
      PasswordInputBox etConfirmPasswordInputBox = rootView.findViewById(id);
      if (etConfirmPasswordInputBox == null) {
        break missingId;
      }

      // Looked up after et_confirm_password_input_box, so if both password boxes are missing the
      // exception reports the confirm box.
      id = R.id.et_password_input_box;
      PasswordInputBox etPasswordInputBox = rootView.findViewById(id);
      if (etPasswordInputBox == null) {
        break missingId;
      }

      id = R.id.et_phone_input_box;
      PhoneInputBox etPhoneInputBox = rootView.findViewById(id);
      if (etPhoneInputBox == null) {
        break missingId;
      }

      id = R.id.et_verify_code_input_box;
      SmsVerifyCodeInputBox etVerifyCodeInputBox = rootView.findViewById(id);
      if (etVerifyCodeInputBox == null) {
        break missingId;
      }

      // Constructor arguments are positional and two share the PasswordInputBox type, so their
      // order here decides which field gets the confirm box.
      return new ActivityRegisterByPhoneBinding((LinearLayout) rootView, btnDone,
          etConfirmPasswordInputBox, etPasswordInputBox, etPhoneInputBox, etVerifyCodeInputBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
