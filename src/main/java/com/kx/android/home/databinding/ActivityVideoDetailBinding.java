/*
 * Holds typed references to the eleven child views of activity_video_detail under a LinearLayout
 * root, including a VideoView from the doikki player library and a RecyclerView. The inflate
 * overloads produce the tree and pass it to bind, which fetches each child by id and builds the
 * binding only when none is missing. Callers then work with the player, list and text views
 * through these final fields; the binding adds no behavior or state beyond the references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.home.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * flPlayer and player are separate lookups; bind only requires both ids to resolve and does not
   * check how the two views are nested.
   */
  @NonNull
  public final RoundLinearLayout flPlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSendEmotion;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llShare;

  /**
   * The xyz.doikki player VideoView, not android.widget.VideoView; the view with id player must be
   * that class or a subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * for null.
   */
  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout flPlayer, @NonNull ImageView ivBack, @NonNull ImageView ivCollect,
      @NonNull ImageView ivSendEmotion, @NonNull LinearLayout llCollect, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llShare, @NonNull VideoView player, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCommentCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flPlayer = flPlayer;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivSendEmotion = ivSendEmotion;
    this.llCollect = llCollect;
    this.llMore = llMore;
    this.llShare = llShare;
    this.player = player;
    this.rvContent = rvContent;
    this.tvCommentCount = tvCommentCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, even when attachToParent is true; the parent, if given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child leaves the root already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow this fixed order, so with both iv_back and tv_title missing the error names
    // iv_back.
    missingId: {
      id = R.id.fl_player;
      RoundLinearLayout flPlayer = rootView.findViewById(id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_send_emotion;
      ImageView ivSendEmotion = rootView.findViewById(id);
      if (ivSendEmotion == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; a root that is not a LinearLayout fails
      // this cast.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, flPlayer, ivBack, ivCollect,
          ivSendEmotion, llCollect, llMore, llShare, player, rvContent, tvCommentCount, tvTitle);
    }
    // getResourceName yields the package:id/entry form, so the message identifies the missing view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
