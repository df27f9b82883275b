/*
 * Binds one inflated comment-row layout to typed references for its fourteen child views plus the
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order and constructs the binding only once every lookup has returned a
 * view, so a binding object never holds a null field. After construction the fields are final and
 * the binding keeps no other state.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChildCommentVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOriginalEmotion;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llOriginalInfo;

  @NonNull
  public final RoundLinearLayout llVoice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RoundView viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemChildCommentVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivLike,
      @NonNull ImageView ivOriginalEmotion, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llOriginal, @NonNull LinearLayout llOriginalInfo,
      @NonNull RoundLinearLayout llVoice, @NonNull TextView tvDuration,
      @NonNull TextView tvLikeCount, @NonNull TextView tvNickname, @NonNull TextView tvOriginal,
      @NonNull TextView tvTime, @NonNull View viewDivider, @NonNull RoundView viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivOriginalEmotion = ivOriginalEmotion;
    this.ivVoice = ivVoice;
    this.llOriginal = llOriginal;
    this.llOriginalInfo = llOriginalInfo;
    this.llVoice = llVoice;
    this.tvDuration = tvDuration;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvOriginal = tvOriginal;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to build layout
   * params from, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemChildCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params for
    // the root from the parent's type without attaching it. Attaching happens on the next line,
    // and only when asked.
    View root = inflater.inflate(R.layout.item_child_comment_voice, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. With
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a view from either inflate overload or from any other inflation of the same layout.
   * The view passed in must itself be a LinearLayout, because the cast below happens after all
   * lookups succeed.
   */
  @NonNull
  public static ItemChildCommentVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // findViewById searches rootView and its descendants, so each child can sit at any depth.
    // Lookups run in the listed order and stop at the first failure: if iv_avatar and iv_like are
    // found but iv_original_emotion is not, id is left at R.id.iv_original_emotion and the
    // remaining eleven lookups never run.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_original_emotion;
      ImageView ivOriginalEmotion = rootView.findViewById(id);
      if (ivOriginalEmotion == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_original;
      LinearLayout llOriginal = rootView.findViewById(id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.ll_original_info;
      LinearLayout llOriginalInfo = rootView.findViewById(id);
      if (llOriginalInfo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      RoundLinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = rootView.findViewById(id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      RoundView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemChildCommentVoiceBinding((LinearLayout) rootView, ivAvatar, ivLike,
          ivOriginalEmotion, ivVoice, llOriginal, llOriginalInfo, llVoice, tvDuration, tvLikeCount,
          tvNickname, tvOriginal, tvTime, viewDivider, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is what appears
    // after the prefix in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
