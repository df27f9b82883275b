/*
 * Binds the item_recommend_series layout, whose SeriesLinearLayout root holds a single rounded
 * cover image. inflate creates the tree and passes it to bind, which fetches the image by ID and
 * returns the binding, or throws if the image is absent.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kx.android.home.R;
import com.kx.android.home.ui.view.SeriesLinearLayout;

@SuppressWarnings("unused")
public final class ItemRecommendSeriesBinding implements ViewBinding {
  @NonNull
  private final SeriesLinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  private ItemRecommendSeriesBinding(@NonNull SeriesLinearLayout rootView,
      @NonNull RoundImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public SeriesLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attaching, if requested,
    // follows as a separate step.
    View root = inflater.inflate(R.layout.item_recommend_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The root itself must be a SeriesLinearLayout; any other type fails this cast.
      return new ItemRecommendSeriesBinding((SeriesLinearLayout) rootView, ivCover);
    }
    // With only one lookup, id here is always R.id.iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
