/*
 * Holds the activity_main root LinearLayout together with its tabbar and vp_main views. Both
 * inflate overloads end in bind, so a binding is built the same way whether the caller inflates
 * here or passes an already inflated view. bind looks up each required id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.kx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kongzue.tabbar.TabBarView;
import com.kx.android.R;
import com.kx.baselibrary.view.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabBarView tabbar;

  @NonNull
  public final NoScrollViewPager vpMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabBarView tabbar,
      @NonNull NoScrollViewPager vpMain) {
    this.rootView = rootView;
    this.tabbar = tabbar;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, and addView does the attaching only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed lookup breaks out of this block and skips the return. For example, if tabbar is
    // found but vp_main is absent, id is R.id.vp_main when the throw below runs.
    missingId: {
      id = R.id.tabbar;
      TabBarView tabbar = rootView.findViewById(id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.vp_main;
      NoScrollViewPager vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, tabbar, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
