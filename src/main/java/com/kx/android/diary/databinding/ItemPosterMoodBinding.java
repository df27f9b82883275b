/*
 * Gives typed access to the item_poster_mood layout: an icon, a rounded content container and a
 * text view under a LinearLayout root. inflate always ends in bind, which checks that the three
 * children exist before any binding is built.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundRelativeLayout;
import com.kx.android.diary.R;

public final class ItemPosterMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundRelativeLayout rlContent;

  @NonNull
  public final TextView tvText;

  private ItemPosterMoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RoundRelativeLayout rlContent, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added to it by the check below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poster_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterMoodBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_icon, rl_content, then tv_text; id tracks the current lookup, so a layout
    // missing both rl_content and tv_text reports rl_content.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundRelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPosterMoodBinding((LinearLayout) rootView, ivIcon, rlContent, tvText);
    }
    // Reached only through a break, so id is always the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
