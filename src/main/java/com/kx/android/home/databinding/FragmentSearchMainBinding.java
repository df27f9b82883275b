/*
 * Binds the fragment_search_main layout to final fields so callers avoid repeated lookups; its
 * root is a NestedScrollView holding an image view, a RecyclerView and a text view. The inflate
 * overloads create the view tree and pass it to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only when all of them are found.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class FragmentSearchMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvSearchHistory;

  private FragmentSearchMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivClearSearch, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.ivClearSearch = ivClearSearch;
    this.rvHistory = rvHistory;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, because LayoutInflater
    // only builds layout params when it is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_clear_search;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, even when
      // all three children were found.
      return new FragmentSearchMainBinding((NestedScrollView) rootView, ivClearSearch, rvHistory,
          tvSearchHistory);
    }
    // getResourceName yields the full package:id/name form, so for a missing rv_history the
    // message ends in id/rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
