/*
 * Binds the item_follow_comic_book layout into one object with a typed field per view: a
 * LinearLayout root with a RoundImageView cover, a RoundView behind it, an edit icon and five text
 * views. Inflating goes through the two inflate methods, which both finish in bind; bind can also
 * be called on a view inflated elsewhere. Each child is found once by ID, so the final fields
 * never change for the life of the binding and all are non-null.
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

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundView;
import com.kx.android.usercenter.R;

public final class ItemFollowComicBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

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

  /**
   * Private; instances come only from bind, after all eight lookups have returned non-null views.
   */
  private ItemFollowComicBookBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivEdit, @NonNull TextView tvComment,
      @NonNull TextView tvHot, @NonNull TextView tvIntro, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull RoundView viewCoverBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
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
  public static ItemFollowComicBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowComicBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would return the parent instead of the
    // root; bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.item_follow_comic_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowComicBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = (RoundImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = (TextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast, like the others, throws ClassCastException rather than breaking out if a view
      // with this ID exists but has another type; only a null result reaches the missing-ID error.
      id = R.id.view_cover_bg;
      RoundView viewCoverBg = (RoundView) rootView.findViewById(id);
      if (viewCoverBg == null) {
        break missingId;
      }

      return new ItemFollowComicBookBinding((LinearLayout) rootView, ivCover, ivEdit, tvComment,
          tvHot, tvIntro, tvStatus, tvTitle, viewCoverBg);
    }
    // getResourceName turns the numeric ID back into a readable name of the form package:id/entry,
    // for example ending in id/view_cover_bg when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
