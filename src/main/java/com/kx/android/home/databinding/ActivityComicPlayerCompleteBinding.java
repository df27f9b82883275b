/*
 * Binds the activity_comic_player_complete layout, a FrameLayout root, to ten typed views. They
 * are a back image, five clickable-looking rows (two back rows, post, share and play-and-listen),
 * star and tell containers, and two text views. inflate creates the tree and attaches it only on
 * request, then passes the root to bind. bind looks up each id in order and throws a
 * NullPointerException naming the first missing one. A returned binding therefore has every field
 * non-null.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.home.R;

public final class ActivityComicPlayerCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Rounded-corner LinearLayout type from the roundcorners library, as are llBack2, llPost and
   * llShare.
   */
  @NonNull
  public final RoundLinearLayout llBack;

  @NonNull
  public final RoundLinearLayout llBack2;

  @NonNull
  public final LinearLayout llPlayAndListen;

  @NonNull
  public final RoundLinearLayout llPost;

  @NonNull
  public final RoundLinearLayout llShare;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final LinearLayout llTell;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvText;

  /**
   * Private constructor; only bind creates instances, after all ten lookups succeed.
   */
  private ActivityComicPlayerCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull RoundLinearLayout llBack,
      @NonNull RoundLinearLayout llBack2, @NonNull LinearLayout llPlayAndListen,
      @NonNull RoundLinearLayout llPost, @NonNull RoundLinearLayout llShare,
      @NonNull LinearLayout llStar, @NonNull LinearLayout llTell, @NonNull TextView tvStar,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llBack2 = llBack2;
    this.llPlayAndListen = llPlayAndListen;
    this.llPost = llPost;
    this.llShare = llShare;
    this.llStar = llStar;
    this.llTell = llTell;
    this.tvStar = tvStar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicPlayerCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicPlayerCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents attaching during inflation; the parent contributes only layout params.
    View root = inflater.inflate(R.layout.activity_comic_player_complete, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicPlayerCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id first, so a break carries the failing id out of the block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RoundLinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      // ll_back and ll_back2 are separate ids and both are required; the absence of either aborts
      // the bind.
      id = R.id.ll_back2;
      RoundLinearLayout llBack2 = rootView.findViewById(id);
      if (llBack2 == null) {
        break missingId;
      }

      id = R.id.ll_play_and_listen;
      LinearLayout llPlayAndListen = rootView.findViewById(id);
      if (llPlayAndListen == null) {
        break missingId;
      }

      id = R.id.ll_post;
      RoundLinearLayout llPost = rootView.findViewById(id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.ll_share;
      RoundLinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.ll_tell;
      LinearLayout llTell = rootView.findViewById(id);
      if (llTell == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first missing view is reported even if
      // several are absent.
      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Requires the bound root to be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ActivityComicPlayerCompleteBinding((FrameLayout) rootView, ivBack, llBack,
          llBack2, llPlayAndListen, llPost, llShare, llStar, llTell, tvStar, tvText);
    }
    // Reached only after a break; for example, a missing tv_text is reported after the other nine
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException with the resource name, rather than as null
    // fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
