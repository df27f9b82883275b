/*
 * Gives the settings screen direct, non-null references to its logout text, six row containers,
 * title bar and mode text under a LinearLayout root. The inflate overloads create the layout and
 * pass it to bind. bind looks up each required id in a fixed order and either builds the binding
 * or throws, naming the view that is missing. The references are assigned once in the constructor
 * and never change, so callers can read them from any point after binding.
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
import com.kx.baselibrary.view.TitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llDev;

  @NonNull
  public final LinearLayout llGeneral;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so the only way to get an instance is through bind, after every one of the nine
   * lookups has succeeded. The argument order must match the call in bind. Six of these arguments
   * are LinearLayouts, so a swapped pair would still compile but would attach the wrong row to a
   * field.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llDev, @NonNull LinearLayout llGeneral,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llRating,
      @NonNull TitleBar titleBar, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAbout = llAbout;
    this.llAgreement = llAgreement;
    this.llDev = llDev;
    this.llGeneral = llGeneral;
    this.llPrivacy = llPrivacy;
    this.llRating = llRating;
    this.titleBar = titleBar;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; parent only lends
    // layout params unless attachToParent asks for an explicit addView, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and leave the block at the first miss. If both ll_dev and
    // tv_mode are absent, only ll_dev is reported, because id still holds R.id.ll_dev when the
    // break happens.
    missingId: {
      id = R.id.btn_logout;
      // A view that has this id but is not a TextView makes the generic findViewById assignment
      // throw ClassCastException instead of taking the missing-view path.
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_dev;
      LinearLayout llDev = rootView.findViewById(id);
      if (llDev == null) {
        break missingId;
      }

      id = R.id.ll_general;
      LinearLayout llGeneral = rootView.findViewById(id);
      if (llGeneral == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even when all nine ids were found.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, llAbout, llAgreement,
          llDev, llGeneral, llPrivacy, llRating, titleBar, tvMode);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the
    // exception identifies the view by its layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
