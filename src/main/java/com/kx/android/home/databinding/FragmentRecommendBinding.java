/*
 * Holds typed references to the views of the fragment_recommend layout, whose root is a
 * SwipeRefreshLayoutFix that contains a RecyclerViewWithHorizontal. Both inflate overloads build
 * the view tree and end in bind, and callers with an already inflated root can call bind directly.
 * bind looks up the one child by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.RecyclerViewWithHorizontal;
import com.kx.baselibrary.view.SwipeRefreshLayoutFix;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayoutFix rootView;

  @NonNull
  public final SwipeRefreshLayoutFix refresh;

  @NonNull
  public final RecyclerViewWithHorizontal rvMore;

  private FragmentRecommendBinding(@NonNull SwipeRefreshLayoutFix rootView,
      @NonNull SwipeRefreshLayoutFix refresh, @NonNull RecyclerViewWithHorizontal rvMore) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutFix getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    SwipeRefreshLayoutFix refresh = (SwipeRefreshLayoutFix) rootView;

    int id;
    // On a missing view the block is left with id still holding that view's id. The label and the
    // String declared below share a name, which Java allows because labels live in their own
    // namespace.
    missingId: {
      id = R.id.rv_more;
      RecyclerViewWithHorizontal rvMore = rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((SwipeRefreshLayoutFix) rootView, refresh, rvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
