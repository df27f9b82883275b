/*
 * Binds the fragment_comic_opus layout, whose LinearLayout root holds a MagicIndicator tab strip
 * and a NoScrollViewPager container, to typed fields. inflate creates the tree and hands it to
 * bind. bind looks up tab and then vp_container, and it builds the binding only when both are
 * present. Otherwise it throws a NullPointerException that carries the resource name of the first
 * missing id.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentComicOpusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final NoScrollViewPager vpContainer;

  private FragmentComicOpusBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab,
      @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicOpusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_comic_opus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicOpusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both views are absent, the message names tab, because tab is looked up first.
    missingId: {
      id = R.id.tab;
      MagicIndicator tab = (MagicIndicator) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = (NoScrollViewPager) rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentComicOpusBinding((LinearLayout) rootView, tab, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
