/*
 * Gives typed access to the fragment_home layout. Its LinearLayout root contains a RoundImageView,
 * two ImageViews, a SwipeRefreshLayoutFix, a MagicIndicator, a divider View and a
 * NoScrollViewPager. inflate builds the tree and passes it to bind, and bind can also be called on
 * a tree that was inflated elsewhere. bind checks seven ids in field order and constructs the
 * binding only when all of them exist. As a result, every public field is non-null for the
 * binding's lifetime. When a view is absent, the thrown message names the first one that is
 * missing.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.SwipeRefreshLayoutFix;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSearch;

  /**
   * bind casts to SwipeRefreshLayoutFix, so the layout must declare that class, or a subclass of
   * it, under the id refresh.
   */
  @NonNull
  public final SwipeRefreshLayoutFix refresh;

  @NonNull
  public final MagicIndicator tab;

  /**
   * This field is typed as View, so bind applies no cast to it.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final NoScrollViewPager vpContainer;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivHistory, @NonNull ImageView ivSearch,
      @NonNull SwipeRefreshLayoutFix refresh, @NonNull MagicIndicator tab,
      @NonNull View viewDivider, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHistory = ivHistory;
    this.ivSearch = ivSearch;
    this.refresh = refresh;
    this.tab = tab;
    this.viewDivider = viewDivider;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is never attached. The returned root has no
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, and attaching is done only by the addView call below. In that
    // case the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order matters only for the error message. If both iv_search and tab are missing,
    // the message names iv_search, because its check runs first.
    missingId: {
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = (RoundImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = (ImageView) rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayoutFix refresh = (SwipeRefreshLayoutFix) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = (MagicIndicator) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = (NoScrollViewPager) rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // This line is reached only after all seven checks pass. The root cast requires the root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((LinearLayout) rootView, ivAvatar, ivHistory, ivSearch,
          refresh, tab, viewDivider, vpContainer);
    }
    // getResourceName turns the stored int id back into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
