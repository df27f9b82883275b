/*
 * Binds the fragment_opus_detail layout, whose RelativeLayout root holds a plain View, many
 * ImageViews, linear layouts including a RoundLinearLayout, a SwipeRefreshLayout, a RecyclerView,
 * a SeekBar, a NestedScrollView and several TextViews. inflate creates the tree and forwards it to
 * bind. bind checks twenty-three ids in a fixed order and calls the private constructor only after
 * every check passes. Every field a caller reads is therefore non-null. A missing view instead
 * surfaces as a NullPointerException that names the first absent id.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.home.R;

public final class FragmentOpusDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fakeBg is bound as a plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View fakeBg;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Unlike the other linear layouts in this binding, this field is typed as RoundLinearLayout, and
   * bind casts the found view to that class.
   */
  @NonNull
  public final RoundLinearLayout llCommentText;

  @NonNull
  public final LinearLayout llCommentTitle;

  /**
   * This field is typed as the androidx SwipeRefreshLayout, so any subclass declared in the layout
   * under this id also passes the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * This is only a reference. bind configures nothing, so the SeekBar's max, progress and
   * listeners keep whatever the layout gave them until other code changes them.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  private FragmentOpusDetailBinding(@NonNull RelativeLayout rootView, @NonNull View fakeBg,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivLike, @NonNull ImageView ivList, @NonNull ImageView ivMode,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivVoice, @NonNull LinearLayout llBottom,
      @NonNull RoundLinearLayout llCommentText, @NonNull LinearLayout llCommentTitle,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvContent,
      @NonNull SeekBar sbProgress, @NonNull NestedScrollView svContent,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvHotCount, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.fakeBg = fakeBg;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivEmotion = ivEmotion;
    this.ivLike = ivLike;
    this.ivList = ivList;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivVoice = ivVoice;
    this.llBottom = llBottom;
    this.llCommentText = llCommentText;
    this.llCommentTitle = llCommentTitle;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.sbProgress = sbProgress;
    this.svContent = svContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentTime = tvCurrentTime;
    this.tvHotCount = tvHotCount;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, matching the cast in bind, so callers need no
    // cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentOpusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither supplies a parent nor attaches the view. The caller must place
    // getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attaching is done by the addView call below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_opus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpusDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in field order, so the error always names the earliest absent id. For
    // example, if ll_bottom and tv_title are both absent, the twelfth check breaks out first and
    // the message names ll_bottom.
    missingId: {
      id = R.id.fake_bg;
      View fakeBg = rootView.findViewById(id);
      if (fakeBg == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      // A view that has this id but is not an ImageView throws ClassCastException here instead of
      // being reported as missing. The same holds for every typed lookup that follows.
      ImageView ivCollect = (ImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = (ImageView) rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = (ImageView) rootView.findViewById(id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = (ImageView) rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = (ImageView) rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_comment_text;
      RoundLinearLayout llCommentText = (RoundLinearLayout) rootView.findViewById(id);
      if (llCommentText == null) {
        break missingId;
      }

      id = R.id.ll_comment_title;
      LinearLayout llCommentTitle = (LinearLayout) rootView.findViewById(id);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The cast targets the androidx SwipeRefreshLayout, unlike the refresh field of
      // FragmentHomeBinding, which uses SwipeRefreshLayoutFix.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = (SeekBar) rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = (NestedScrollView) rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = (TextView) rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = (TextView) rootView.findViewById(id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Swapping two same-typed
      // ImageViews here would still compile but would wire the wrong views to the fields.
      return new FragmentOpusDetailBinding((RelativeLayout) rootView, fakeBg, ivCollect, ivCover,
          ivEmotion, ivLike, ivList, ivMode, ivNext, ivPlayPause, ivPrevious, ivVoice, llBottom,
          llCommentText, llCommentTitle, refresh, rvContent, sbProgress, svContent, tvCommentCount,
          tvCurrentTime, tvHotCount, tvTitle, tvTotalTime);
    }
    // At this point id holds the id whose lookup returned null, and getResourceName gives that
    // id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
