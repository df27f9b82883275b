/*
 * Binds the item_recommend_audio_more layout, whose AudioLinearLayout root holds one cover image
 * and one title text view. Callers get an instance from inflate, which creates the tree and passes
 * it to bind, or from bind alone when the view already exists. bind checks both children before it
 * constructs the binding.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.android.home.ui.view.AudioLinearLayout;

@SuppressWarnings("unused")
public final class ItemRecommendAudioMoreBinding implements ViewBinding {
  @NonNull
  private final AudioLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendAudioMoreBinding(@NonNull AudioLinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AudioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAudioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAudioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root layout params derived from the
    // parent. The root stays detached unless the flag below asks otherwise.
    View root = inflater.inflate(R.layout.item_recommend_audio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAudioMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, iv_cover then tv_title, so when both are absent only iv_cover
    // is reported.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than AudioLinearLayout makes this cast throw ClassCastException.
      return new ItemRecommendAudioMoreBinding((AudioLinearLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
