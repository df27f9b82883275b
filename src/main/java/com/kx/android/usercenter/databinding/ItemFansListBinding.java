/*
 * Binds one item_fans_list row, giving typed access to its rounded cover image, rounded follow
 * label, nickname and time texts under a LinearLayout root. Both inflate overloads build the tree
 * and hand it to bind. bind looks up the four IDs in order and either returns a fully populated
 * instance or throws naming the first missing ID.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.kx.android.usercenter.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundTextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private ItemFansListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull RoundTextView tvFollow, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root rather than a parent; bind relies on
    // receiving the root itself.
    View root = inflater.inflate(R.layout.item_fans_list, parent, false);
    if (attachToParent) {
      // parent must not be null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      // tvFollow is a RoundTextView; a view with this ID of another class throws
      // ClassCastException at this assignment.
      RoundTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemFansListBinding((LinearLayout) rootView, ivCover, tvFollow, tvNickname,
          tvTime);
    }
    // If tv_follow is absent but iv_cover exists, id is R.id.tv_follow and the message ends in
    // ":id/tv_follow"; tv_nickname and tv_time are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
