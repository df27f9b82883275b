/*
 * Binds one item_creation_audio list item, exposing the rounded cover, edit icon and the comment,
 * hot, intro, status and title text views under a LinearLayout root. The inflate overloads only
 * produce a root view; bind does all lookups and constructs the instance through the private
 * constructor, so every instance has passed the missing-view check. Any layout change that renames
 * or removes one of these IDs makes bind throw on first use.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCreationAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemCreationAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivEdit, @NonNull TextView tvComment,
      @NonNull TextView tvHot, @NonNull TextView tvIntro, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.tvComment = tvComment;
    this.tvHot = tvHot;
    this.tvIntro = tvIntro;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.item_creation_audio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    missingId: {
      // findViewById's result is cast to the declared variable type, so a view with this ID that
      // is not a RoundedImageView throws ClassCastException on this line instead of reaching the
      // null check.
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root must be a LinearLayout; another root type throws ClassCastException here.
      return new ItemCreationAudioBinding((LinearLayout) rootView, ivCover, ivEdit, tvComment,
          tvHot, tvIntro, tvStatus, tvTitle);
    }
    // id still holds the first ID that was not found. For example, a tree lacking tv_intro and
    // tv_title reports only "...:id/tv_intro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
