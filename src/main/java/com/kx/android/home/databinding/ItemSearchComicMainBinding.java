/*
 * Binds the search comic row: a LinearLayout root with cover, official and series images, hot,
 * series and title texts, and a RoundView cover background. Both inflate overloads end in bind,
 * which also accepts an existing view. bind resolves the seven IDs in a fixed order and builds the
 * binding only if each one is found; otherwise it throws, naming the first missing ID. The private
 * constructor sets the final fields once, so a binding keeps pointing at the same views.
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

public final class ItemSearchComicMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOfficial;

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

  private ItemSearchComicMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivSeries, @NonNull TextView tvHot,
      @NonNull TextView tvSeries, @NonNull TextView tvTitle, @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivOfficial = ivOfficial;
    this.ivSeries = ivSeries;
    this.tvHot = tvHot;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchComicMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchComicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and attaching is done by hand below.
    // So attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_search_comic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchComicMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If iv_cover resolves but iv_official does not, the message names iv_official and the later
    // five IDs are never checked.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = rootView.findViewById(id);
      if (ivOfficial == null) {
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

      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, even when all seven IDs are present.
      return new ItemSearchComicMainBinding((LinearLayout) rootView, ivCover, ivOfficial, ivSeries,
          tvHot, tvSeries, tvTitle, viewCoverBg);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
