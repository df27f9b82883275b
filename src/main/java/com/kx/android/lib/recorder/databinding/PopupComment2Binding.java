/*
 * Binds the popup_comment2 layout's ten child views, which are an EditText, three ImageViews, two
 * nested layouts, three TextViews and a VisualizerView, under a LinearLayout root. inflate always
 * builds the layout unattached, then adds it to the parent when asked and passes the root to bind.
 * bind resolves the children one by one. If all are found, it casts the root and stores everything
 * in final fields. Otherwise it throws a NullPointerException naming the first missing ID.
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

import com.kx.android.lib.recorder.R;
import com.kx.android.lib.recorder.view.VisualizerView;

public final class PopupComment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RelativeLayout llVoice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VisualizerView visualizer;

  private PopupComment2Binding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecording, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llComment, @NonNull RelativeLayout llVoice, @NonNull TextView tvCount,
      @NonNull TextView tvPost, @NonNull TextView tvStatus, @NonNull VisualizerView visualizer) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivPlay = ivPlay;
    this.ivRecording = ivRecording;
    this.ivSwitch = ivSwitch;
    this.llComment = llComment;
    this.llVoice = llVoice;
    this.tvCount = tvCount;
    this.tvPost = tvPost;
    this.tvStatus = tvStatus;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than here, so root is always the layout's own
    // top view that bind expects.
    View root = inflater.inflate(R.layout.popup_comment2, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComment2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The labeled block lets any null lookup jump straight to the error path with id still set.
    // Lookup order decides which ID is reported: if both iv_switch and tv_post are absent, only
    // iv_switch is named, because its lookup comes first.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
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

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      RelativeLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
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

      // Only reached once all ten lookups returned views, so every field of the new binding is
      // non-null.
      return new PopupComment2Binding((LinearLayout) rootView, etInput, ivPlay, ivRecording,
          ivSwitch, llComment, llVoice, tvCount, tvPost, tvStatus, visualizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
