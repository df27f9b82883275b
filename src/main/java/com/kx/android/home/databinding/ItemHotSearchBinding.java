/*
 * Inflates the hot-search list item and keeps its hot label, ranking label and title views, the
 * first two being SuperTextView. Both inflate overloads end in bind, which finds the three
 * children under a LinearLayout root and throws if one is missing, naming the first.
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

import com.coorchice.library.SuperTextView;
import com.kx.android.home.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView tvHot;

  @NonNull
  public final SuperTextView tvRanking;

  @NonNull
  public final TextView tvTitle;

  private ItemHotSearchBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView tvHot,
      @NonNull SuperTextView tvRanking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvHot = tvHot;
    this.tvRanking = tvRanking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives matching layout params. The addView below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing ID is reported.
    int id;
    // Lookups go hot, ranking, title, and id tracks the current one, so after a break it names the
    // view that was not found.
    missingId: {
      id = R.id.tv_hot;
      SuperTextView tvHot = (SuperTextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      SuperTextView tvRanking = (SuperTextView) rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ItemHotSearchBinding((LinearLayout) rootView, tvHot, tvRanking, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
