/*
 * Binds the item_recommend_comic_more layout: a ComicLinearLayout root with a cover image and a
 * title text view. The one-argument inflate delegates with no parent and no attach. The
 * three-argument form inflates and optionally attaches. Both end in bind, which verifies the two
 * children before building the instance.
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
import com.kx.android.home.ui.view.ComicLinearLayout;

@SuppressWarnings("unused")
public final class ItemRecommendComicMoreBinding implements ViewBinding {
  @NonNull
  private final ComicLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendComicMoreBinding(@NonNull ComicLinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ComicLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendComicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from. The null is
    // harmless here because the flag is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendComicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_comic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendComicMoreBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // ComicLinearLayout.
      return new ItemRecommendComicMoreBinding((ComicLinearLayout) rootView, ivCover, tvTitle);
    }
    // Shared failure path, where id holds whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
