/*
 * Binds the search "more user" row: a LinearLayout root with a rounded cover image, a
 * RoundTextView follow control, and ID and nickname text views. Both inflate overloads end in
 * bind, which resolves the four children by ID. It builds the binding only when all four are
 * found; otherwise it throws, naming the first ID that was missing.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.kx.android.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchMoreUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundTextView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  private ItemSearchMoreUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull RoundTextView tvFollow, @NonNull TextView tvId,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_more_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMoreUserBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for the error: if iv_cover and tv_follow resolve but tv_id does not, the
    // message names tv_id and tv_nickname is never looked up.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      RoundTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the ID checks never test the root's own
      // type.
      return new ItemSearchMoreUserBinding((LinearLayout) rootView, ivCover, tvFollow, tvId,
          tvNickname);
    }
    // The message carries the package:type/entry name of the ID rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
