/*
 * Binds the activity_login layout, a FrameLayout root, to thirteen typed views. They are a login
 * button, phone and password input boxes, a TitleBar, and forget-password and register TextViews.
 * The rest are three SuperTextView last-login markers, three ImageView login options and a user
 * agreement hint. Callers obtain it from inflate or bind, and bind resolves all thirteen ids one
 * after another. Any missing id ends the search at once and raises a NullPointerException carrying
 * that id's resource name, so later ids are not checked.
 */
package com.kx.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kx.android.login.R;
import com.kx.baselibrary.view.TitleBar;
import com.kx.baselibrary.view.text.PasswordInputBox;
import com.kx.baselibrary.view.text.PhoneInputBox;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final PasswordInputBox etPasswordInputBox;

  @NonNull
  public final PhoneInputBox etPhoneInputBox;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final SuperTextView tvLastLoginQq;

  @NonNull
  public final SuperTextView tvLastLoginWechat;

  @NonNull
  public final SuperTextView tvLastLoginWeibo;

  /**
   * Despite the tv prefix, the three tvLoginBy fields are ImageView instances, so TextView methods
   * are not available on them.
   */
  @NonNull
  public final ImageView tvLoginByQq;

  @NonNull
  public final ImageView tvLoginByWechat;

  @NonNull
  public final ImageView tvLoginByWeibo;

  @NonNull
  public final TextView tvRegisterByPhone;

  @NonNull
  public final TextView tvUserAgreementHint;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull PasswordInputBox etPasswordInputBox, @NonNull PhoneInputBox etPhoneInputBox,
      @NonNull TitleBar titlebar, @NonNull TextView tvForgetPassword,
      @NonNull SuperTextView tvLastLoginQq, @NonNull SuperTextView tvLastLoginWechat,
      @NonNull SuperTextView tvLastLoginWeibo, @NonNull ImageView tvLoginByQq,
      @NonNull ImageView tvLoginByWechat, @NonNull ImageView tvLoginByWeibo,
      @NonNull TextView tvRegisterByPhone, @NonNull TextView tvUserAgreementHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPasswordInputBox = etPasswordInputBox;
    this.etPhoneInputBox = etPhoneInputBox;
    this.titlebar = titlebar;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLastLoginQq = tvLastLoginQq;
    this.tvLastLoginWechat = tvLastLoginWechat;
    this.tvLastLoginWeibo = tvLastLoginWeibo;
    this.tvLoginByQq = tvLoginByQq;
    this.tvLoginByWechat = tvLoginByWechat;
    this.tvLoginByWeibo = tvLoginByWeibo;
    this.tvRegisterByPhone = tvRegisterByPhone;
    this.tvUserAgreementHint = tvUserAgreementHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_width and layout_height set on the root in XML are not turned
    // into layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root; addView below does the actual attach. That is
    // why attachToRoot stays false, and why a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each of the thirteen lookups either assigns a local or breaks out, so reaching the return
    // means every local is non-null, which the NonNull fields rely on.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_last_login_qq;
      SuperTextView tvLastLoginQq = rootView.findViewById(id);
      if (tvLastLoginQq == null) {
        break missingId;
      }

      id = R.id.tv_last_login_wechat;
      SuperTextView tvLastLoginWechat = rootView.findViewById(id);
      if (tvLastLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_last_login_weibo;
      SuperTextView tvLastLoginWeibo = rootView.findViewById(id);
      if (tvLastLoginWeibo == null) {
        break missingId;
      }

      // If the view with this id is not an ImageView, for instance a TextView, the implicit cast
      // in this assignment throws a ClassCastException instead of going to the missing-view path.
      id = R.id.tv_login_by_qq;
      ImageView tvLoginByQq = rootView.findViewById(id);
      if (tvLoginByQq == null) {
        break missingId;
      }

      id = R.id.tv_login_by_wechat;
      ImageView tvLoginByWechat = rootView.findViewById(id);
      if (tvLoginByWechat == null) {
        break missingId;
      }

      id = R.id.tv_login_by_weibo;
      ImageView tvLoginByWeibo = rootView.findViewById(id);
      if (tvLoginByWeibo == null) {
        break missingId;
      }

      id = R.id.tv_register_by_phone;
      TextView tvRegisterByPhone = rootView.findViewById(id);
      if (tvRegisterByPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_hint;
      TextView tvUserAgreementHint = rootView.findViewById(id);
      if (tvUserAgreementHint == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly, and several share a type.
      // Swapping tvLastLoginQq and tvLastLoginWechat would still compile but bind the wrong views.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, etPasswordInputBox,
          etPhoneInputBox, titlebar, tvForgetPassword, tvLastLoginQq, tvLastLoginWechat,
          tvLastLoginWeibo, tvLoginByQq, tvLoginByWechat, tvLoginByWeibo, tvRegisterByPhone,
          tvUserAgreementHint);
    }
    // Here id holds the value from the last assignment before the break, for example
    // tv_user_agreement_hint when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
