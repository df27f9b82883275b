/*
 * Binds the views of the fragment_comic_detail layout into a typed holder, so callers reach each
 * child through a final field instead of repeated lookups. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up every required child by
 * ID in a fixed order and constructs the holder only once all twenty-seven are found. A missing
 * child stops binding with a NullPointerException naming the first absent ID, and the root itself
 * must be a RelativeLayout. Every field points into the same tree that getRoot returns.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are final and
 * set once, which ties each binding to the single view tree it was built from.
 */
public final class FragmentComicDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivListenSelect;

  @NonNull
  public final SVGAImageView ivPlay;

  @NonNull
  public final ImageView ivStory;

  @NonNull
  public final ImageView ivStorySelect;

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
  public final RelativeLayout rlListen;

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
  public final RoundTextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Only stores references and checks nothing itself, so the non-null contract on every field
   * rests on bind having tested each lookup first.
   */
  private FragmentComicDetailBinding(@NonNull RelativeLayout rootView, @NonNull View fakeBg,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivLike, @NonNull ImageView ivListen, @NonNull ImageView ivListenSelect,
      @NonNull SVGAImageView ivPlay, @NonNull ImageView ivStory, @NonNull ImageView ivStorySelect,
      @NonNull ImageView ivTell, @NonNull ImageView ivTellSelect, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBottom, @NonNull RoundLinearLayout llCommentText,
      @NonNull LinearLayout llCommentTitle, @NonNull RoundLinearLayout llIntro,
      @NonNull SwipeRefreshLayout refresh, @NonNull RelativeLayout rlListen,
      @NonNull RelativeLayout rlStory, @NonNull RelativeLayout rlTell,
      @NonNull RecyclerView rvContent, @NonNull NestedScrollView svContent,
      @NonNull TextView tvCommentCount, @NonNull RoundTextView tvPlay, @NonNull TextView tvTitle,
      @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.fakeBg = fakeBg;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivEmotion = ivEmotion;
    this.ivLike = ivLike;
    this.ivListen = ivListen;
    this.ivListenSelect = ivListenSelect;
    this.ivPlay = ivPlay;
    this.ivStory = ivStory;
    this.ivStorySelect = ivStorySelect;
    this.ivTell = ivTell;
    this.ivTellSelect = ivTellSelect;
    this.ivVoice = ivVoice;
    this.llBottom = llBottom;
    this.llCommentText = llCommentText;
    this.llCommentTitle = llCommentTitle;
    this.llIntro = llIntro;
    this.refresh = refresh;
    this.rlListen = rlListen;
    this.rlStory = rlStory;
    this.rlTell = rlTell;
    this.rvContent = rvContent;
    this.svContent = svContent;
    this.tvCommentCount = tvCommentCount;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is the view bind must search. A non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_comic_detail, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is reassigned before every lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Each null check breaks out of this block. Normal completion cannot happen, because the block
    // ends in a return once every lookup succeeds.
    missingId: {
      id = R.id.fake_bg;
      View fakeBg = rootView.findViewById(id);
      if (fakeBg == null) {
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

      id = R.id.iv_listen;
      ImageView ivListen = rootView.findViewById(id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_listen_select;
      ImageView ivListenSelect = rootView.findViewById(id);
      if (ivListenSelect == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // findViewById takes its type from the assignment, so a view with this ID that is not an
      // SVGAImageView fails here with ClassCastException, not with the missing-view message; the
      // same holds for every typed lookup in this method.
      SVGAImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_story;
      ImageView ivStory = rootView.findViewById(id);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.iv_story_select;
      ImageView ivStorySelect = rootView.findViewById(id);
      if (ivStorySelect == null) {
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

      id = R.id.rl_listen;
      RelativeLayout rlListen = rootView.findViewById(id);
      if (rlListen == null) {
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

      id = R.id.tv_play;
      RoundTextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentComicDetailBinding((RelativeLayout) rootView, fakeBg, ivCollect, ivCover,
          ivEmotion, ivLike, ivListen, ivListenSelect, ivPlay, ivStory, ivStorySelect, ivTell,
          ivTellSelect, ivVoice, llBottom, llCommentText, llCommentTitle, llIntro, refresh, rlListen,
          rlStory, rlTell, rvContent, svContent, tvCommentCount, tvPlay, tvTitle, viewCoverBg);
    }
    // Turns the numeric ID of the first missing view into its full resource name, so a missing
    // iv_cover yields a name ending in id/iv_cover and the message points straight at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so only the message, not the exception type,
    // tells it apart from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
