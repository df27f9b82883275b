/*
 * Binds the profile header layout: a rounded avatar, four LinearLayout containers and four
 * TextViews under a LinearLayout root. inflate creates the header and hands it to bind. bind
 * checks nine ids in a fixed order and either returns the binding or throws with the resource name
 * of the first missing view. Because the fields are final and filled only by bind, a binding never
 * holds a null view.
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

public final class HeaderMeProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFansText;

  @NonNull
  public final LinearLayout llFollowText;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNotLogged;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes its arguments positionally, in the same order bind passes them. llFans, llFansText,
   * llFollowText and llProfile are all LinearLayout, and the four TextViews share a type too, so
   * an argument swap would compile yet point fields at the wrong views.
   */
  private HeaderMeProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llFansText, @NonNull LinearLayout llFollowText,
      @NonNull LinearLayout llProfile, @NonNull TextView tvFans, @NonNull TextView tvFollow,
      @NonNull TextView tvNotLogged, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFans = llFans;
    this.llFansText = llFansText;
    this.llFollowText = llFollowText;
    this.llProfile = llProfile;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvNotLogged = tvNotLogged;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_me_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMeProfileBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order, each storing its id first. If tv_not_logged is the first one
    // missing, id equals R.id.tv_not_logged at the break, and the exception names that view even
    // if tv_username is absent too.
    missingId: {
      id = R.id.iv_avatar;
      // The assignment casts the generic findViewById result. A view with this id that is not a
      // RoundImageView throws ClassCastException rather than being reported as missing.
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_fans_text;
      LinearLayout llFansText = rootView.findViewById(id);
      if (llFansText == null) {
        break missingId;
      }

      id = R.id.ll_follow_text;
      LinearLayout llFollowText = rootView.findViewById(id);
      if (llFollowText == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_not_logged;
      TextView tvNotLogged = rootView.findViewById(id);
      if (tvNotLogged == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Runs only when all nine views were found. The cast additionally requires the header's root
      // element to be a LinearLayout.
      return new HeaderMeProfileBinding((LinearLayout) rootView, ivAvatar, llFans, llFansText,
          llFollowText, llProfile, tvFans, tvFollow, tvNotLogged, tvUsername);
    }
    // Turns the numeric id into its package-qualified resource name so the message identifies the
    // missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
