/*
 * Binds the comic-book follow layout: a LinearLayout root with a SwipeRefreshLayoutFix, a
 * RecyclerView and a TitleBar. The inflate overloads build the tree from
 * R.layout.activity_follow_comic_book and forward it to bind. bind resolves refresh, rv_content
 * and title_bar in that order and throws a NullPointerException naming the first missing id. The
 * finished binding exposes these views and the root, and holds no other state.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.SwipeRefreshLayoutFix;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityFollowComicBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SwipeRefreshLayoutFix, so the view in the layout under R.id.refresh must be that
   * class or a subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayoutFix refresh;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFollowComicBookBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayoutFix refresh, @NonNull RecyclerView rvContent,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowComicBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowComicBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below; asking to attach without a parent fails at addView.
    View root = inflater.inflate(R.layout.activity_follow_comic_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowComicBookBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so it always names the current search when a break
    // happens.
    missingId: {
      id = R.id.refresh;
      SwipeRefreshLayoutFix refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and all three fields are known to be non-null here.
      return new ActivityFollowComicBookBinding((LinearLayout) rootView, refresh, rvContent,
          titleBar);
    }
    // Gives the exception the resource name of the absent view instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
