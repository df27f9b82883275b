/*
 * Binds the single-user search row: a LinearLayout root with a rounded avatar image and a username
 * text. Both inflate overloads end in bind, which needs both iv_avatar and tv_username to be
 * present. Otherwise it throws, naming the first one missing.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchUser1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  private ItemSearchUser1Binding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUser1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUser1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_search_user_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUser1Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // iv_avatar is checked first, so when both IDs are missing the error names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemSearchUser1Binding((LinearLayout) rootView, ivAvatar, tvUsername);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
