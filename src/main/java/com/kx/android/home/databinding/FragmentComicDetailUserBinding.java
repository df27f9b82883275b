/*
 * Binds the fragment_comic_detail_user layout to a holder with thirty-two public final view fields
 * plus a private root. Callers get it from an inflate overload, which builds the tree from the
 * layout resource and passes its root on, or from bind with a tree they already have. bind
 * resolves every child by ID in a fixed order and builds the holder only when none is missing.
 * Otherwise it throws a NullPointerException naming the first ID that failed. The root given to
 * bind must be a RelativeLayout, and getRoot returns that same object.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Shares many field names with FragmentComicDetailBinding, but the two classes are unrelated by
 * type. This one lacks fakeBg, ivListen, ivListenSelect, ivStorySelect and rlListen, and adds
 * fields such as ivAvatar, tvFollow, tvNickname and tvTime, so code written against one binding
 * cannot take the other.
 */
public final class FragmentComicDetailUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundedImageView from the roundedimageview library, bound by R.id.iv_avatar. It is the first
   * lookup in bind, so a layout lacking it fails before any other child is checked.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverOriginal;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final SVGAImageView ivPlay;

  @NonNull
  public final ImageView ivPlaySelect;

  @NonNull
  public final ImageView ivStory;

  @NonNull
  public final ImageView ivTell;

  @NonNull
  public final ImageView ivTellSelect;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RoundLinearLayout llCommentText;

  @NonNull
  public final LinearLayout llCommentTitle;

  @NonNull
  public final RoundLinearLayout llIntro;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlStory;

  @NonNull
  public final RelativeLayout rlTell;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final SuperTextView tvFollow;

  @NonNull
  public final TextView tvListenOriginal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RoundTextView tvPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleOriginal;

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Maps to R.id.view_cover_bg_2, the last lookup in bind, so its absence is reported only when
   * every other view was found.
   */
  @NonNull
  public final RoundView viewCoverBg2;

  /**
   * Assigns references in parameter order, and bind must pass them in exactly this order. Many
   * parameters share the type ImageView or TextView, so a swapped argument would still compile and
   * bind the wrong view to a field.
   */
  private FragmentComicDetailUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundedImageView ivAvatarSmall,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverOriginal, @NonNull ImageView ivEmotion, @NonNull ImageView ivLike,
      @NonNull SVGAImageView ivPlay, @NonNull ImageView ivPlaySelect, @NonNull ImageView ivStory,
      @NonNull ImageView ivTell, @NonNull ImageView ivTellSelect, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBottom, @NonNull RoundLinearLayout llCommentText,
      @NonNull LinearLayout llCommentTitle, @NonNull RoundLinearLayout llIntro,
      @NonNull SwipeRefreshLayout refresh, @NonNull RelativeLayout rlStory,
      @NonNull RelativeLayout rlTell, @NonNull RecyclerView rvContent,
      @NonNull NestedScrollView svContent, @NonNull TextView tvCommentCount,
      @NonNull SuperTextView tvFollow, @NonNull TextView tvListenOriginal,
      @NonNull TextView tvNickname, @NonNull RoundTextView tvPlay, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleOriginal,
      @NonNull RoundView viewCoverBg, @NonNull RoundView viewCoverBg2) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivCoverOriginal = ivCoverOriginal;
    this.ivEmotion = ivEmotion;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlaySelect = ivPlaySelect;
    this.ivStory = ivStory;
    this.ivTell = ivTell;
    this.ivTellSelect = ivTellSelect;
    this.ivVoice = ivVoice;
    this.llBottom = llBottom;
    this.llCommentText = llCommentText;
    this.llCommentTitle = llCommentTitle;
    this.llIntro = llIntro;
    this.refresh = refresh;
    this.rlStory = rlStory;
    this.rlTell = rlTell;
    this.rvContent = rvContent;
    this.svContent = svContent;
    this.tvCommentCount = tvCommentCount;
    this.tvFollow = tvFollow;
    this.tvListenOriginal = tvListenOriginal;
    this.tvNickname = tvNickname;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleOriginal = tvTitleOriginal;
    this.viewCoverBg = viewCoverBg;
    this.viewCoverBg2 = viewCoverBg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction without any lookup; it is the view bind received.
    return rootView;
  }

  @NonNull
  public static FragmentComicDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root itself. Passing true
    // would return the parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_comic_detail_user, parent, false);
    // This manual addView takes the place of attach-on-inflate; a null parent combined with
    // attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicDetailUserBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID of the view that came back
    // null.
    int id;
    // A failed check breaks out of this block to the error path. Success never falls through,
    // because the block ends with a return.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_small;
      RoundedImageView ivAvatarSmall = rootView.findViewById(id);
      if (ivAvatarSmall == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_original;
      ImageView ivCoverOriginal = rootView.findViewById(id);
      if (ivCoverOriginal == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // findViewById takes its type from the assignment, so a view with this ID that is not an
      // SVGAImageView throws ClassCastException here rather than the missing-view error. The same
      // applies to each typed lookup, such as the SuperTextView bound to tvFollow.
      SVGAImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_select;
      ImageView ivPlaySelect = rootView.findViewById(id);
      if (ivPlaySelect == null) {
        break missingId;
      }

      id = R.id.iv_story;
      ImageView ivStory = rootView.findViewById(id);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.iv_tell;
      ImageView ivTell = rootView.findViewById(id);
      if (ivTell == null) {
        break missingId;
      }

      id = R.id.iv_tell_select;
      ImageView ivTellSelect = rootView.findViewById(id);
      if (ivTellSelect == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_comment_text;
      RoundLinearLayout llCommentText = rootView.findViewById(id);
      if (llCommentText == null) {
        break missingId;
      }

      id = R.id.ll_comment_title;
      LinearLayout llCommentTitle = rootView.findViewById(id);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      RoundLinearLayout llIntro = rootView.findViewById(id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_story;
      RelativeLayout rlStory = rootView.findViewById(id);
      if (rlStory == null) {
        break missingId;
      }

      id = R.id.rl_tell;
      RelativeLayout rlTell = rootView.findViewById(id);
      if (rlTell == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      SuperTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_listen_original;
      TextView tvListenOriginal = rootView.findViewById(id);
      if (tvListenOriginal == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play;
      RoundTextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_original;
      TextView tvTitleOriginal = rootView.findViewById(id);
      if (tvTitleOriginal == null) {
        break missingId;
      }

      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      id = R.id.view_cover_bg_2;
      RoundView viewCoverBg2 = rootView.findViewById(id);
      if (viewCoverBg2 == null) {
        break missingId;
      }

      // Runs only after all thirty-two lookups succeed. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException if it is some other layout.
      return new FragmentComicDetailUserBinding((RelativeLayout) rootView, ivAvatar, ivAvatarSmall,
          ivCollect, ivCover, ivCoverOriginal, ivEmotion, ivLike, ivPlay, ivPlaySelect, ivStory,
          ivTell, ivTellSelect, ivVoice, llBottom, llCommentText, llCommentTitle, llIntro, refresh,
          rlStory, rlTell, rvContent, svContent, tvCommentCount, tvFollow, tvListenOriginal,
          tvNickname, tvPlay, tvTime, tvTitle, tvTitleOriginal, viewCoverBg, viewCoverBg2);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, so a missing
    // tv_follow produces a message ending in id/tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so only the message tells this apart from
    // other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
