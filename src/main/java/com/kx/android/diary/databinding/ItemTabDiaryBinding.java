/*
 * Gives typed access to the item_tab_diary layout: two images, a title and a LinearLayout named
 * rlBackground under a FrameLayout root. Callers inflate or bind, then set the icon, title and
 * down arrow through the fields; bind fails fast with the name of the first missing child.
 */
package com.kx.android.diary.databinding;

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

import com.kx.android.diary.R;

public final class ItemTabDiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout rlBackground;

  @NonNull
  public final TextView tvTitle;

  private ItemTabDiaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivIcon, @NonNull LinearLayout rlBackground, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.rlBackground = rlBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater size the root for that
    // parent; the addView below attaches it only if requested.
    View root = inflater.inflate(R.layout.item_tab_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabDiaryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup exit to one shared error path, with id naming the view
    // that failed.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_background;
      // The lookup is typed as LinearLayout, so a view of another class at rl_background throws
      // ClassCastException at this assignment.
      LinearLayout rlBackground = rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are found before this point, and the root must be a FrameLayout for the
      // cast to pass.
      return new ItemTabDiaryBinding((FrameLayout) rootView, ivDown, ivIcon, rlBackground,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
