/*
 * Gives typed access to the activity_bind_phone layout: a LinearLayout root holding a btn_done
 * TextView, a PhoneInputBox and an SmsVerifyCodeInputBox. inflate produces the root and passes it
 * to bind, which finds the three children in order. If one is missing, bind throws a
 * NullPointerException naming the first missing one, so callers never receive a partly filled
 * binding.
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
import com.kx.baselibrary.view.text.PhoneInputBox;
import com.kx.baselibrary.view.text.SmsVerifyCodeInputBox;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final PhoneInputBox etPhoneInputBox;

  @NonNull
  public final SmsVerifyCodeInputBox etVerifyCodeInputBox;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull PhoneInputBox etPhoneInputBox,
      @NonNull SmsVerifyCodeInputBox etVerifyCodeInputBox) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etPhoneInputBox = etPhoneInputBox;
    this.etVerifyCodeInputBox = etVerifyCodeInputBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params from that parent; the
    // addView below attaches it only when asked, and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_phone_input_box;
      PhoneInputBox etPhoneInputBox = rootView.findViewById(id);
      if (etPhoneInputBox == null) {
        break missingId;
      }

      id = R.id.et_verify_code_input_box;
      // findViewById is generic, so a view whose id matches but whose class is not
      // SmsVerifyCodeInputBox fails with a ClassCastException at this assignment, not on the
      // missing-view path.
      SmsVerifyCodeInputBox etVerifyCodeInputBox = rootView.findViewById(id);
      if (etVerifyCodeInputBox == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnDone, etPhoneInputBox,
          etVerifyCodeInputBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
