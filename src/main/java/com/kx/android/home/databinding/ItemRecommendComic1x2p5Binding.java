/*
 * Binds the item_recommend_comic_1x2p5 layout, giving typed access to seven child views under a
 * ComicLinearLayout root, including a RoundedImageView and a RoundView from the imported
 * rounded-corner libraries. inflate builds the view tree and hands it to bind. bind resolves the
 * children by ID in a fixed order and either constructs the binding or throws, naming the first
 * missing ID. The root is kept private and exposed through getRoot.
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

import com.kproduce.roundcorners.RoundView;
import com.kx.android.home.R;
import com.kx.android.home.ui.view.ComicLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unused")
public final class ItemRecommendComic1x2p5Binding implements ViewBinding {
  @NonNull
  private final ComicLinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Private constructor, so every argument reaching it has already been checked for null in bind.
   */
  private ItemRecommendComic1x2p5Binding(@NonNull ComicLinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivSeries,
      @NonNull TextView tvHot, @NonNull TextView tvSeries, @NonNull TextView tvTitle,
      @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivSeries = ivSeries;
    this.tvHot = tvHot;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public ComicLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendComic1x2p5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendComic1x2p5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.item_recommend_comic_1x2p5, parent, false);
    // When this flag is true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendComic1x2p5Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives a break and can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = rootView.findViewById(id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = rootView.findViewById(id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The typed lookup must match the view's class in the layout. A view with this ID but of
      // another type would make the assignment throw ClassCastException.
      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      return new ItemRecommendComic1x2p5Binding((ComicLinearLayout) rootView, ivAvatar, ivCover,
          ivSeries, tvHot, tvSeries, tvTitle, viewCoverBg);
    }
    // getResourceName turns the int ID into a "package:id/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
