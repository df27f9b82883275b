/*
 * Gives typed access to the popup_diary_music layout: two CardViews, delete, done and preview
 * images, and a title text under a LinearLayout root. inflate turns the layout resource into views
 * and always passes the root to bind. bind checks six IDs in order and throws on the first one it
 * cannot find, so a binding always holds all six children.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;

public final class PopupDiaryMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvTitle;

  private PopupDiaryMusicBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAdd,
      @NonNull CardView cvPreview, @NonNull ImageView ivDelete, @NonNull ImageView ivDone,
      @NonNull ImageView ivPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.cvPreview = cvPreview;
    this.ivDelete = ivDelete;
    this.ivDone = ivDone;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiaryMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params; use the three-argument form when
    // the popup has a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiaryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and adding the root is left to the
    // check below, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.popup_diary_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiaryMusicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names the failed view; if cv_preview
    // is absent, cv_add passes and the error names cv_preview.
    missingId: {
      id = R.id.cv_add;
      // CardView comes from the androidx cardview library, and the assignment throws
      // ClassCastException if the view at cv_add has another class.
      CardView cvAdd = rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView cvPreview = rootView.findViewById(id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The six children are passed in the same order as the lookups, after the root cast to
      // LinearLayout.
      return new PopupDiaryMusicBinding((LinearLayout) rootView, cvAdd, cvPreview, ivDelete, ivDone,
          ivPreview, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
