/*
 * Binds the popup_comic_player_pause layout: two LinearLayout children looked up by ID, and its
 * RelativeLayout root. The root is exposed twice, through getRoot and as the public rlRoot field.
 * bind is the single place where views are found, and both inflate methods call it on the freshly
 * inflated root.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class PopupComicPlayerPauseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContinue;

  /**
   * Same object as rootView, since bind fills it from the root itself rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private PopupComicPlayerPauseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llContinue,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llContinue = llContinue;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComicPlayerPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComicPlayerPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_comic_player_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComicPlayerPauseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      LinearLayout llContinue = rootView.findViewById(id);
      if (llContinue == null) {
        break missingId;
      }

      // No findViewById and no null check are needed here because the root is the view itself; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new PopupComicPlayerPauseBinding((RelativeLayout) rootView, llClose, llContinue,
          rlRoot);
    }
    // Only ll_close or ll_continue can reach this point, as the root assignment never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
