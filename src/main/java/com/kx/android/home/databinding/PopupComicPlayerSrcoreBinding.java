/*
 * Wraps the popup_comic_player_srcore layout and its LinearLayout root. It has typed fields for an
 * ImageView named ivScore, three star ImageViews and the LinearLayout llStar. bind checks them in
 * that order and either builds the holder or throws a NullPointerException naming the first
 * missing ID. The inflate overloads feed the inflated root to bind.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class PopupComicPlayerSrcoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScore;

  /**
   * The three star fields map one-to-one to the IDs iv_star_1, iv_star_2 and iv_star_3 and are
   * separate references, not an array.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llStar;

  private PopupComicPlayerSrcoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScore,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull LinearLayout llStar) {
    this.rootView = rootView;
    this.ivScore = ivScore;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llStar = llStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComicPlayerSrcoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComicPlayerSrcoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but does not attach, so root is the layout's own
    // LinearLayout. With attachToParent true it is then added as the parent's last child.
    View root = inflater.inflate(R.layout.popup_comic_player_srcore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComicPlayerSrcoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_score;
      ImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      return new PopupComicPlayerSrcoreBinding((LinearLayout) rootView, ivScore, ivStar1, ivStar2,
          ivStar3, llStar);
    }
    // Example: if iv_star_2 is absent, id still holds R.id.iv_star_2 here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
