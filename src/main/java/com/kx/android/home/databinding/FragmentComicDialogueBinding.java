/*
 * Holds typed references to the views of the fragment_comic_dialogue layout, whose RelativeLayout
 * root contains image views, linear layouts, a CircleProgressView, an OutlineTextView, plain text
 * views and a VisualizerView2. Callers can inflate the layout, which passes the new tree to bind,
 * or they can call bind on a tree that was inflated elsewhere. bind looks up each required id in a
 * fixed order and builds the object only when every lookup succeeds. If a lookup fails, it throws
 * and names the first id it could not find. The root must be a RelativeLayout, because both bind
 * and getRoot treat it as one.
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
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.android.lib.recorder.view.VisualizerView2;
import com.kx.baselibrary.view.CircleProgressView;
import com.kx.baselibrary.view.text.OutlineTextView;

public final class FragmentComicDialogueBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed through getRoot, so callers receive it
   * typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llDialogue;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final RelativeLayout rlBackground;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of searching for
   * a descendant.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final OutlineTextView tvDialogue;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VisualizerView2 visualizer;

  private FragmentComicDialogueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecording, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llCover, @NonNull LinearLayout llDialogue,
      @NonNull LinearLayout llRecord, @NonNull CircleProgressView progress,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlRoot,
      @NonNull OutlineTextView tvDialogue, @NonNull TextView tvNickname, @NonNull TextView tvText,
      @NonNull TextView tvTime, @NonNull VisualizerView2 visualizer) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivRecording = ivRecording;
    this.ivVoice = ivVoice;
    this.llCover = llCover;
    this.llDialogue = llDialogue;
    this.llRecord = llRecord;
    this.progress = progress;
    this.rlBackground = rlBackground;
    this.rlRoot = rlRoot;
    this.tvDialogue = tvDialogue;
    this.tvNickname = tvNickname;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attaching is done by hand below, while a given
    // parent still supplies layout params to the root. When attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_comic_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicDialogueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the last id tried. For example, if iv_cover and iv_play exist but
    // iv_recording does not, the third check breaks out with id equal to R.id.iv_recording.
    missingId: {
      id = R.id.iv_cover;
      // findViewById searches rootView and its descendants. Each cast assumes the layout declares
      // that view class, so a view with the right id but another class throws ClassCastException
      // instead of taking the missing-id path.
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = (ImageView) rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = (LinearLayout) rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_dialogue;
      LinearLayout llDialogue = (LinearLayout) rootView.findViewById(id);
      if (llDialogue == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = (CircleProgressView) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = (RelativeLayout) rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      // rlRoot is the root itself, so it needs no lookup and can never be reported missing. A root
      // that is not a RelativeLayout makes this cast throw ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_dialogue;
      OutlineTextView tvDialogue = (OutlineTextView) rootView.findViewById(id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.visualizer;
      VisualizerView2 visualizer = (VisualizerView2) rootView.findViewById(id);
      if (visualizer == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups have returned views, and rootView and
      // rlRoot end up as the same object.
      return new FragmentComicDialogueBinding((RelativeLayout) rootView, ivCover, ivPlay,
          ivRecording, ivVoice, llCover, llDialogue, llRecord, progress, rlBackground, rlRoot,
          tvDialogue, tvNickname, tvText, tvTime, visualizer);
    }
    // The numeric id is turned into its full resource name in package:type/entry form so the
    // message is readable. This local variable is separate from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, a layout that lacks a required view fails when it is bound, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
