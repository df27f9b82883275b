/*
 * Binds the activity_my_profile layout, a LinearLayout root with thirteen required children: two
 * RoundImageViews, six LinearLayouts, a TitleBar and four TextViews, each exposed as a final
 * field. The inflate overloads create the tree from the layout and hand it to bind; bind can also
 * wrap an existing tree. bind resolves the children one by one in alphabetical ID order and calls
 * the constructor only after all thirteen are non-null. The first ID it fails to find is reported
 * in a NullPointerException, so no instance ever holds a null view.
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

import com.kproduce.roundcorners.RoundImageView;
import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final RoundImageView ivCover;

  /**
   * llAvatar, llBirth, llCover, llGender, llKindergarten and llNickname share the type
   * LinearLayout. Nothing but their position in the constructor call keeps them apart, so that
   * argument order must match the field order.
   */
  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llKindergarten;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvKindergarten;

  @NonNull
  public final TextView tvNickname;

  /**
   * Arguments follow the same order as the fields. Six LinearLayouts and four TextViews sit side
   * by side here, so swapping two of the same type would still compile but would attach the wrong
   * view to a field.
   */
  private ActivityMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull RoundImageView ivCover,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBirth, @NonNull LinearLayout llCover,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llKindergarten,
      @NonNull LinearLayout llNickname, @NonNull TitleBar titleBar, @NonNull TextView tvBirth,
      @NonNull TextView tvGender, @NonNull TextView tvKindergarten, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.llAvatar = llAvatar;
    this.llBirth = llBirth;
    this.llCover = llCover;
    this.llGender = llGender;
    this.llKindergarten = llKindergarten;
    this.llNickname = llNickname;
    this.titleBar = titleBar;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvKindergarten = tvKindergarten;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent provides layout params for the root and the result
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself, which bind needs
    // for its lookups and cast. The caller's attachToParent choice is applied by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run iv_avatar, iv_cover, the six ll_ IDs, title_bar, then the four tv_ IDs. When
    // several views are missing, the message names the earliest one; for example, with ll_cover
    // and tv_birth both absent, it reports ll_cover because that is checked first.
    missingId: {
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_birth;
      LinearLayout llBirth = rootView.findViewById(id);
      if (llBirth == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_kindergarten;
      LinearLayout llKindergarten = rootView.findViewById(id);
      if (llKindergarten == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_kindergarten;
      TextView tvKindergarten = rootView.findViewById(id);
      if (tvKindergarten == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a LinearLayout, or a ClassCastException is thrown here.
      return new ActivityMyProfileBinding((LinearLayout) rootView, ivAvatar, ivCover, llAvatar,
          llBirth, llCover, llGender, llKindergarten, llNickname, titleBar, tvBirth, tvGender,
          tvKindergarten, tvNickname);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
