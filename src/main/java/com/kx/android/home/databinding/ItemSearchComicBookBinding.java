/*
 * Binds the item_search_comic_book layout: a LinearLayout root with cover and official images, a
 * RoundView cover background and four text views. inflate builds the tree and always finishes in
 * bind. bind checks the seven children one at a time in a fixed order, and either returns a
 * binding with every field set or throws with the resource name of the first missing one.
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

@SuppressWarnings("unused")
public final class ItemSearchComicBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundView viewCoverBg;

  /**
   * Reachable only from bind, once all seven views have been found.
   */
  private ItemSearchComicBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivOfficial, @NonNull TextView tvComment, @NonNull TextView tvHot,
      @NonNull TextView tvIntro, @NonNull TextView tvTitle, @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivOfficial = ivOfficial;
    this.tvComment = tvComment;
    this.tvHot = tvHot;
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
  public static ItemSearchComicBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the false flag means addView never touches the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchComicBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.item_search_comic_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchComicBookBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id naming that view. A successful run never falls
    // out of the block, because it ends in a return.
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

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup: if only view_cover_bg is missing, the six earlier views are found and then
      // discarded before the throw.
      id = R.id.view_cover_bg;
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException here.
      return new ItemSearchComicBookBinding((LinearLayout) rootView, ivCover, ivOfficial, tvComment,
          tvHot, tvIntro, tvTitle, viewCoverBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
