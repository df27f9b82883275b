/*
 * Binds the item_child_comment_text layout, a LinearLayout root with twelve children of image,
 * layout, text and plain view types, to public final fields. It matches the
 * item_child_comment_emotion binding except that a TextView under tv_content takes the place of
 * the ImageView under iv_emotion. Both inflate overloads create the root and pass it to bind. bind
 * resolves the children by id in a set order and builds the binding only when all are present;
 * otherwise it throws NullPointerException with the resource name of the first missing id.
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

import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChildCommentTextBinding implements ViewBinding {
  /**
   * getRoot returns this field, the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOriginalEmotion;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llOriginalInfo;

  /**
   * Looked up sixth, after the two layouts under ll_original and ll_original_info, so either of
   * those missing is reported before tv_content.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so any view class under view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final RoundView viewLine;

  /**
   * Stores references only. All null checks happen in bind before this is called, so the NonNull
   * annotations hold for every instance.
   */
  private ItemChildCommentTextBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivLike,
      @NonNull ImageView ivOriginalEmotion, @NonNull LinearLayout llOriginal,
      @NonNull LinearLayout llOriginalInfo, @NonNull TextView tvContent,
      @NonNull TextView tvLikeCount, @NonNull TextView tvNickname, @NonNull TextView tvOriginal,
      @NonNull TextView tvTime, @NonNull View viewDivider, @NonNull RoundView viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivOriginalEmotion = ivOriginalEmotion;
    this.llOriginal = llOriginal;
    this.llOriginalInfo = llOriginalInfo;
    this.tvContent = tvContent;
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

  @NonNull
  public static ItemChildCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped; the three-argument form with a
    // real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the single place where attaching
    // happens. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_child_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildCommentTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on any break, it names the view just found
      // missing. For example, with only ll_original_info absent, the message ends in
      // id/ll_original_info.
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // All twelve children were found; the one remaining failure is a ClassCastException if the
      // root is not a LinearLayout.
      return new ItemChildCommentTextBinding((LinearLayout) rootView, ivAvatar, ivLike,
          ivOriginalEmotion, llOriginal, llOriginalInfo, tvContent, tvLikeCount, tvNickname,
          tvOriginal, tvTime, viewDivider, viewLine);
    }
    // Resources.getResourceName turns the numeric id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
