/*
 * Binds one item_favorite_comic row under a LinearLayout root. It exposes the cover, edit and
 * official icons, the comment, hot, intro, status and title text views, and a rounded cover
 * background view. The inflate overloads only build and optionally attach the tree; bind runs nine
 * ordered lookups and either builds a complete instance or throws naming the first missing ID. All
 * fields are final, so one instance reflects exactly the tree it was bound with.
 */
package com.kx.android.usercenter.databinding;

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
import com.kx.android.usercenter.R;

public final class ItemFavoriteComicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundView viewCoverBg;

  private ItemFavoriteComicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivEdit, @NonNull ImageView ivOfficial, @NonNull TextView tvComment,
      @NonNull TextView tvHot, @NonNull TextView tvIntro, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.ivOfficial = ivOfficial;
    this.tvComment = tvComment;
    this.tvHot = tvHot;
    this.tvIntro = tvIntro;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewCoverBg = viewCoverBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteComicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ size attributes are not turned into LayoutParams
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root and not the parent, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.item_favorite_comic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteComicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // iv_official is looked up third; if iv_cover and iv_edit are found but this one is not, the
      // exception names iv_official and the remaining six IDs are skipped.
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

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover_bg;
      // viewCoverBg must be a RoundView; a view of another class under view_cover_bg throws
      // ClassCastException at this assignment.
      RoundView viewCoverBg = rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      // Root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ItemFavoriteComicBinding((LinearLayout) rootView, ivCover, ivEdit, ivOfficial,
          tvComment, tvHot, tvIntro, tvStatus, tvTitle, viewCoverBg);
    }
    // Reached only after a break, with id still naming the view that was not found, shown as
    // "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
