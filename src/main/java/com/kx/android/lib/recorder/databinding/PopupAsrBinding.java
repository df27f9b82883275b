/*
 * Binds the popup_asr layout, exposing an ImageView, a RelativeLayout, a TextView and a
 * VisualizerView under a LinearLayout root. inflate creates the layout unattached, adds it to the
 * parent only when asked, and delegates to bind. bind looks up the four children in a fixed order
 * and either builds the binding or throws. getRoot returns the same root for the binding's whole
 * life, since the field is final.
 */
package com.kx.android.lib.recorder.databinding;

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

import com.kx.android.lib.recorder.R;
import com.kx.android.lib.recorder.view.VisualizerView;

public final class PopupAsrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final RelativeLayout llVoice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VisualizerView visualizer;

  private PopupAsrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecording,
      @NonNull RelativeLayout llVoice, @NonNull TextView tvStatus,
      @NonNull VisualizerView visualizer) {
    this.rootView = rootView;
    this.ivRecording = ivRecording;
    this.llVoice = llVoice;
    this.tvStatus = tvStatus;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params without changing which
    // view inflate returns.
    View root = inflater.inflate(R.layout.popup_asr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAsrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup sets id before searching, so on failure id holds the first absent view. For
    // example, if tv_status is missing, the block exits with id equal to R.id.tv_status, and
    // visualizer is never looked up.
    missingId: {
      id = R.id.iv_recording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      RelativeLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PopupAsrBinding((LinearLayout) rootView, ivRecording, llVoice, tvStatus,
          visualizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
