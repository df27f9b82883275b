/*
 * Collects the user profile screen's 30 child views under a CoordinatorLayout root into one
 * object. These include an app bar with a collapsing toolbar, image and text views, several
 * LinearLayout rows, a MagicIndicator and a NoScrollViewPager. inflate creates the layout and
 * delegates to bind. bind searches the tree under the root for each id in a fixed order and
 * returns the filled binding only when every lookup resolves. Otherwise it throws with the first
 * missing id. Every public field is final and set only in the private constructor, so all holders
 * of the binding share the same view instances for its lifetime.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.kx.android.usercenter.R;
import com.kx.android.usercenter.ui.view.behavior.DisInterceptNestedScrollView;
import com.kx.baselibrary.view.NoScrollViewPager;
import com.kx.baselibrary.view.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserProfileNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * CoordinatorLayout so callers get the concrete root type without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout constraintCollaps;

  /**
   * Typed as a module-specific scroll view, so bind accepts the view at constraintNoCollaps only
   * if the layout declares that class or a subclass of it.
   */
  @NonNull
  public final DisInterceptNestedScrollView constraintNoCollaps;

  @NonNull
  public final FrameLayout constraintPersonInfo;

  /**
   * Typed as plain View, so any widget class at fake_sb satisfies bind; this lookup can fail only
   * by absence, never by a class mismatch.
   */
  @NonNull
  public final View fakeSb;

  /**
   * ivAvatar and ivAvatarSmall come from two different rounded-image libraries. The layout must
   * declare each with its matching class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTopHeader;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the other tv fields, tvEditOrFollow and tvFollowSmall are RoundTextView. Changing
   * either widget in the layout means changing this field type and its lookup together.
   */
  @NonNull
  public final RoundTextView tvEditOrFollow;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final RoundTextView tvFollowSmall;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameSmall;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Private and reached only from bind, with 31 positional arguments whose order must match that
   * call. Many neighbours share a type, such as tvFans and tvFollow or llFans and llFollow, so a
   * swapped pair compiles and silently binds the wrong view to a field.
   */
  private ActivityUserProfileNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout constraintCollaps,
      @NonNull DisInterceptNestedScrollView constraintNoCollaps,
      @NonNull FrameLayout constraintPersonInfo, @NonNull View fakeSb,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundImageView ivAvatarSmall,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivGender,
      @NonNull ImageView ivSign, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llProfile, @NonNull LinearLayout llSign, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTopHeader, @NonNull MagicIndicator tab, @NonNull TitleBar titleBar,
      @NonNull Toolbar toolbar, @NonNull RoundTextView tvEditOrFollow, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull RoundTextView tvFollowSmall, @NonNull TextView tvLevel,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameSmall, @NonNull TextView tvSign,
      @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintCollaps = constraintCollaps;
    this.constraintNoCollaps = constraintNoCollaps;
    this.constraintPersonInfo = constraintPersonInfo;
    this.fakeSb = fakeSb;
    this.ivAvatar = ivAvatar;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivGender = ivGender;
    this.ivSign = ivSign;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llProfile = llProfile;
    this.llSign = llSign;
    this.llTitle = llTitle;
    this.llTopHeader = llTopHeader;
    this.tab = tab;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvEditOrFollow = tvEditOrFollow;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFollowSmall = tvFollowSmall;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvNicknameSmall = tvNicknameSmall;
    this.tvSign = tvSign;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflated root pick up parent's layout
    // params, while the view bind receives stays the layout's CoordinatorLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_user_profile_new, parent, false);
    // Attachment is done by hand after inflation. Calling with attachToParent true and a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and the first null result breaks to the code after
    // the block. If every view up to toolbar is found but toolbar is not, id equals R.id.toolbar,
    // and the earlier results are discarded.
    missingId: {
      id = R.id.appBar;
      // findViewById is generic, so the assignment itself casts. A view at this id of another
      // class throws ClassCastException rather than being reported as missing.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintCollaps;
      RelativeLayout constraintCollaps = rootView.findViewById(id);
      if (constraintCollaps == null) {
        break missingId;
      }

      id = R.id.constraintNoCollaps;
      DisInterceptNestedScrollView constraintNoCollaps = rootView.findViewById(id);
      if (constraintNoCollaps == null) {
        break missingId;
      }

      id = R.id.constraintPersonInfo;
      FrameLayout constraintPersonInfo = rootView.findViewById(id);
      if (constraintPersonInfo == null) {
        break missingId;
      }

      id = R.id.fake_sb;
      View fakeSb = rootView.findViewById(id);
      if (fakeSb == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_small;
      RoundImageView ivAvatarSmall = rootView.findViewById(id);
      if (ivAvatarSmall == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_header;
      LinearLayout llTopHeader = rootView.findViewById(id);
      if (llTopHeader == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_or_follow;
      RoundTextView tvEditOrFollow = rootView.findViewById(id);
      if (tvEditOrFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_small;
      RoundTextView tvFollowSmall = rootView.findViewById(id);
      if (tvFollowSmall == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_small;
      TextView tvNicknameSmall = rootView.findViewById(id);
      if (tvNicknameSmall == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only after all 30 lookups returned non-null. The cast still throws
      // ClassCastException if the layout's root element is not a CoordinatorLayout.
      return new ActivityUserProfileNewBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, constraintCollaps, constraintNoCollaps, constraintPersonInfo, fakeSb,
          ivAvatar, ivAvatarSmall, ivBackground, ivClose, ivGender, ivSign, llFans, llFollow,
          llProfile, llSign, llTitle, llTopHeader, tab, titleBar, toolbar, tvEditOrFollow, tvFans,
          tvFollow, tvFollowSmall, tvLevel, tvNickname, tvNicknameSmall, tvSign, vpContainer);
    }
    // getResourceName yields the package-qualified name, such as one ending in id/toolbar for the
    // case above, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
