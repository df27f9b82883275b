/*
 * Gives typed access to the popup_diary_sticker layout: a done button, a MagicIndicator tab strip
 * and a ViewPager2, with llRoot as the LinearLayout root itself. bind finds the children by ID and
 * reuses the root for llRoot, failing on the first missing child. Callers usually link tab and
 * vpContainer once both are bound.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kx.android.diary.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupDiaryStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ViewPager2 vpContainer;

  private PopupDiaryStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDone,
      @NonNull LinearLayout llRoot, @NonNull MagicIndicator tab, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.llRoot = llRoot;
    this.tab = tab;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiaryStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiaryStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is added only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.popup_diary_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiaryStickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that was not found.
    missingId: {
      id = R.id.iv_done;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      // llRoot is the root cast, with no lookup, so id is not changed and a ClassCastException
      // here means the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // MagicIndicator comes from the net.lucode.hackware library; a view of another class at tab
      // throws ClassCastException at this assignment.
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new PopupDiaryStickerBinding((LinearLayout) rootView, ivDone, llRoot, tab,
          vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If vp_container is the first view missing, id still holds R.id.vp_container and the message
    // names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
