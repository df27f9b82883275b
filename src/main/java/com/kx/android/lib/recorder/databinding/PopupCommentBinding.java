/*
 * Binds the popup_comment layout, whose LinearLayout root holds an EditText, five ImageViews,
 * three nested layouts, three TextViews, a VisualizerView, a ViewPager2 and a MagicIndicator.
 * inflate creates the layout unattached, attaches it manually when requested, and delegates to
 * bind. bind looks up fifteen children in a fixed order and treats the root itself as llRoot. It
 * throws a NullPointerException naming the first missing ID instead of returning a partly filled
 * binding.
 */
package com.kx.android.lib.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kx.android.lib.recorder.R;
import com.kx.android.lib.recorder.view.VisualizerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llEmotion;

  /**
   * Refers to the same object as rootView, since bind fills it with the root itself rather than
   * with a looked-up child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llVoice;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VisualizerView visualizer;

  @NonNull
  public final ViewPager2 vpEmoticon;

  private PopupCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivEmotion, @NonNull ImageView ivPlay, @NonNull ImageView ivRecording,
      @NonNull ImageView ivText, @NonNull ImageView ivVoice, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llEmotion, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llVoice, @NonNull MagicIndicator tab, @NonNull TextView tvCount,
      @NonNull TextView tvPost, @NonNull TextView tvStatus, @NonNull VisualizerView visualizer,
      @NonNull ViewPager2 vpEmoticon) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivEmotion = ivEmotion;
    this.ivPlay = ivPlay;
    this.ivRecording = ivRecording;
    this.ivText = ivText;
    this.ivVoice = ivVoice;
    this.llComment = llComment;
    this.llEmotion = llEmotion;
    this.llRoot = llRoot;
    this.llVoice = llVoice;
    this.tab = tab;
    this.tvCount = tvCount;
    this.tvPost = tvPost;
    this.tvStatus = tvStatus;
    this.visualizer = visualizer;
    this.vpEmoticon = vpEmoticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is always the popup's own root; with true, inflate
    // would return the parent and bind would receive that instead.
    View root = inflater.inflate(R.layout.popup_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id on the view that was not
    // found. For instance, a layout lacking vp_emoticon passes all fourteen earlier checks and
    // then breaks with id equal to R.id.vp_emoticon.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = rootView.findViewById(id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_emotion;
      LinearLayout llEmotion = rootView.findViewById(id);
      if (llEmotion == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. If the root is not a LinearLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_voice;
      RelativeLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.visualizer;
      VisualizerView visualizer = rootView.findViewById(id);
      if (visualizer == null) {
        break missingId;
      }

      id = R.id.vp_emoticon;
      ViewPager2 vpEmoticon = rootView.findViewById(id);
      if (vpEmoticon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found views; the arguments must follow the
      // constructor's parameter order, because several share a type and would be swapped silently.
      return new PopupCommentBinding((LinearLayout) rootView, etInput, ivEmotion, ivPlay,
          ivRecording, ivText, ivVoice, llComment, llEmotion, llRoot, llVoice, tab, tvCount, tvPost,
          tvStatus, visualizer, vpEmoticon);
    }
    // getResourceName gives the package-qualified name in package:type/entry form, which makes the
    // missing view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
