/*
 * Binds the follow-screen layout, whose LinearLayout root contains a MagicIndicator, a TitleBar
 * and a NoScrollViewPager. inflate creates the tree and passes it to bind, and bind returns a
 * binding only after finding all three views. A missing view ends binding with a
 * NullPointerException that names its id, so none of the public fields can be null.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Private so every instance goes through the null checks in bind.
   */
  private ActivityFollowBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab,
      @NonNull TitleBar titleBar, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.tab = tab;
    this.titleBar = titleBar;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind receives the layout root itself; the parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block groups the three lookups, tab, title_bar, vp_container, and a break leaves
    // id set to whichever failed first.
    missingId: {
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityFollowBinding((LinearLayout) rootView, tab, titleBar, vpContainer);
    }
    // For a missing vp_container the message ends in ":id/vp_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
