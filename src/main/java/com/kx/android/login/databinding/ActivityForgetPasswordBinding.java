/*
 * Maps the activity_forget_password layout onto typed fields under a LinearLayout root: a btn_done
 * TextView, two PasswordInputBox views for password and confirmation, a PhoneInputBox and an
 * SmsVerifyCodeInputBox. Creation goes through bind, either directly or via inflate. bind checks
 * the five ids in a fixed order and returns a binding only when all are found; otherwise it
 * throws, naming the first absent one.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  /**
   * Bound from a different id than etPasswordInputBox, so the two fields refer to separate
   * PasswordInputBox views even though they share a type.
   */
  @NonNull
  public final PasswordInputBox etConfirmPasswordInputBox;

  @NonNull
  public final PasswordInputBox etPasswordInputBox;

  @NonNull
  public final PhoneInputBox etPhoneInputBox;

  @NonNull
  public final SmsVerifyCodeInputBox etVerifyCodeInputBox;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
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
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // The order of lookups only decides which id is reported when several are missing; with both
      // btn_done and et_confirm_password_input_box absent, only btn_done is named.
      id = R.id.et_confirm_password_input_box;
      PasswordInputBox etConfirmPasswordInputBox = rootView.findViewById(id);
      if (etConfirmPasswordInputBox == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout here, so bind also requires the passed view itself to be
      // of that type.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnDone,
          etConfirmPasswordInputBox, etPasswordInputBox, etPhoneInputBox, etVerifyCodeInputBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
