/*
 * Holds the views of the popup_history layout under a LinearLayout root: a MagicIndicator tab
 * strip, a close TextView and a ViewPager2. This class does not connect the indicator to the
 * pager; it only exposes both. bind resolves the three by ID and throws on the first missing one,
 * and the inflate methods call bind after inflating.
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
import androidx.viewpager2.widget.ViewPager2;

import com.kx.android.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final ViewPager2 vpContainer;

  private PopupHistoryBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab,
      @NonNull TextView tvClose, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.tab = tab;
    this.tvClose = tvClose;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run tab, tv_close, vp_container, and each stores its ID in id first so the error
    // path below can report exactly the one that returned null.
    missingId: {
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new PopupHistoryBinding((LinearLayout) rootView, tab, tvClose, vpContainer);
    }
    // Resources.getResourceName throws NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
