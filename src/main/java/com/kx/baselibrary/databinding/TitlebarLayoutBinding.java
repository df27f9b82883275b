/*
 * Wraps the titlebar_layout layout: a ConstraintLayout root, held privately and also exposed as
 * clToolbarRoot, that contains the ImageView ivToolbarBack and the TextViews tvToolbarRight and
 * tvToolbarTitle. Creation flows from inflate through bind, which casts the root and then resolves
 * the three children by id. bind stops at the first child it cannot find and throws an exception
 * that names it. Because clToolbarRoot is the root itself, callers may use it and getRoot()
 * interchangeably.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

public final class TitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbarRoot;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvToolbarRight;

  @NonNull
  public final TextView tvToolbarTitle;

  private TitlebarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbarRoot, @NonNull ImageView ivToolbarBack,
      @NonNull TextView tvToolbarRight, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clToolbarRoot = clToolbarRoot;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarRight = tvToolbarRight;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root that bind casts; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, while id is still unset. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the
      // NullPointerException below.
      ConstraintLayout clToolbarRoot = (ConstraintLayout) rootView;

      // The lookup order (back, right, title) decides which id the message names when more than
      // one is absent.
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_right;
      TextView tvToolbarRight = rootView.findViewById(id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new TitlebarLayoutBinding((ConstraintLayout) rootView, clToolbarRoot, ivToolbarBack,
          tvToolbarRight, tvToolbarTitle);
    }
    // getResourceName yields the package:type/name string of the failed id. For example, the name
    // ends in id/tv_toolbar_title when only the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
