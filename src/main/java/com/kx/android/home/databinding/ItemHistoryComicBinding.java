/*
 * Inflates the comic history item and holds its clear button, cover image, official marker, intro,
 * title and cover background views. Either inflate overload ends in bind, which requires all six
 * children and a LinearLayout root. Any missing child stops binding with an exception that names
 * it.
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

import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;

public final class ItemHistoryComicBinding implements ViewBinding {
  /**
   * Exposed via getRoot, and every child field below is found beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Called only from bind, after every view has been found to be non-null.
   */
  private ItemHistoryComicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
      @NonNull ImageView ivCover, @NonNull ImageView ivOfficial, @NonNull TextView tvIntro,
      @NonNull TextView tvTitle, @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivCover = ivCover;
    this.ivOfficial = ivOfficial;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryComicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML layout_ attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. The optional
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryComicBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing ID is reported.
    int id;
    // id is updated before each lookup so the code after the block knows which one failed. For
    // example, a missing view_cover_bg is reported only after the five earlier lookups succeed.
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = (ImageView) rootView.findViewById(id);
      if (ivOfficial == null) {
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

      id = R.id.view_cover_bg;
      RoundView viewCoverBg = (RoundView) rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHistoryComicBinding((LinearLayout) rootView, ivClear, ivCover, ivOfficial,
          tvIntro, tvTitle, viewCoverBg);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
