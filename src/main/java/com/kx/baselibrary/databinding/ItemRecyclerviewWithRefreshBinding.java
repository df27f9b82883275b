/*
 * Binds the item_recyclerview_with_refresh layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. The inflate overloads build the view tree detached, add it to the parent
 * themselves if asked, then hand the root to bind. bind looks the list up by id and builds the
 * holder; if the list is not found it throws a NullPointerException naming the id.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

/**
 * Binding for item_recyclerview_with_refresh.
 */
public final class ItemRecyclerviewWithRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvContent;

  private ItemRecyclerviewWithRefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    // refresh and rootView hold the same object, because the layout's root is itself the refresh
    // layout.
    this.refresh = refresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent; attaching is done by hand next, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recyclerview_with_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewWithRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly, so a root of another type fails here with ClassCastException
      // rather than with the missing-id message.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new ItemRecyclerviewWithRefreshBinding((SwipeRefreshLayout) rootView, refresh, rvContent);
    }
    // id still holds the last id tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
