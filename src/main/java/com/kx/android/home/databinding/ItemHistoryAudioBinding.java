/*
 * Inflates the audio history item and keeps references to its clear button, cover, intro and title
 * views. inflate passes the new root to bind, which looks up all four children and either builds
 * the binding or throws, naming the first missing ID. The root must be a LinearLayout, because
 * bind casts it.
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

import com.kproduce.roundcorners.RoundImageView;
import com.kx.android.home.R;

public final class ItemHistoryAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private ItemHistoryAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
      @NonNull RoundImageView ivCover, @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivCover = ivCover;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are dropped, so the view may size
    // differently than when it is inflated against its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the manual addView below lets the inflater still use the
    // parent for layout params. Calling with attachToParent true and a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_history_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAudioBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing ID is reported.
    int id;
    // A break leaves this block with id set to the view that was not found. For example, if
    // tv_intro is missing, id equals R.id.tv_intro and tv_title is never looked up.
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = (RoundImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = (TextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHistoryAudioBinding((LinearLayout) rootView, ivClear, ivCover, tvIntro,
          tvTitle);
    }
    // Converts the failed numeric ID to its package-qualified resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
