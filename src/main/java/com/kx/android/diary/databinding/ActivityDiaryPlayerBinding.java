/*
 * Holds the activity_diary_player layout's RelativeLayout root and four views under it: two
 * ImageViews, a nested RelativeLayout and a VerticalViewPager. The inflate overloads inflate the
 * layout, optionally attach it and hand it to bind. bind looks up every id in the order of the
 * fields and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.diary.R;
import com.kx.android.diary.ui.player.VerticalViewPager;

public final class ActivityDiaryPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are public and final and are set once in the private constructor, which only bind
   * calls, so they always hold the views found at bind time.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final VerticalViewPager vpContainer;

  private ActivityDiaryPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlTop,
      @NonNull VerticalViewPager vpContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.rlTop = rlTop;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent from the one-argument inflate, the root's layout attributes have no
    // parent to resolve against, and a given parent is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diary_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryPlayerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The lookups run as iv_close, iv_more, rl_top, vp_container and stop at the first miss, so if
    // both iv_more and vp_container are absent only iv_more is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // findViewById searches the whole tree under the root, and a view with this id but of
      // another class throws ClassCastException on assignment rather than breaking to the error
      // path.
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.vp_container;
      VerticalViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new ActivityDiaryPlayerBinding((RelativeLayout) rootView, ivClose, ivMore, rlTop,
          vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
