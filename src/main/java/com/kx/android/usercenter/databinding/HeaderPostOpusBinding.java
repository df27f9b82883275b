/*
 * Wraps one inflated header_post_opus tree and gives typed, non-null access to its title and
 * content inputs, the rounded cover frame, the cover image, the change-cover label and the counter
 * text. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated tree to bind, and both paths end in bind. bind resolves every child ID once and throws
 * if any one is absent. The instance only keeps references, so the views stay owned by whatever
 * hierarchy holds the root.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.kx.android.usercenter.R;

public final class HeaderPostOpusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RoundFrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SuperTextView tvChangeCover;

  @NonNull
  public final TextView tvCount;

  private HeaderPostOpusBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull RoundFrameLayout flCover, @NonNull ImageView ivCover,
      @NonNull SuperTextView tvChangeCover, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.tvChangeCover = tvChangeCover;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPostOpusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout root's
    // layout_width and layout_height attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPostOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still passed so its LayoutParams type is used for
    // the root.
    View root = inflater.inflate(R.layout.header_post_opus, parent, false);
    if (attachToParent) {
      // Dereferenced unconditionally here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPostOpusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      RoundFrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      SuperTextView tvChangeCover = rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; binding any other root type throws
      // ClassCastException.
      return new HeaderPostOpusBinding((LinearLayout) rootView, etContent, etTitle, flCover,
          ivCover, tvChangeCover, tvCount);
    }
    // Only reached through a break, so id holds the first ID not found. For example, a tree with
    // et_content and et_title but no fl_cover reports "...:id/fl_cover", and the later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
