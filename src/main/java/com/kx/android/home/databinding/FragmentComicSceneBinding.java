/*
 * Binds the fragment_comic_scene layout: a RelativeLayout root with an ImageView, a plain View
 * under the id view_gesture, and a NoScrollViewPager. Instances come only from bind, called
 * directly or through inflate. bind checks iv_background, view_gesture and vp_dialogue in that
 * order before it builds the object, so each field it fills is non-null. The first id that is not
 * found is reported by its resource name in a NullPointerException.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;

public final class FragmentComicSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * This field is typed as a plain View, so bind assigns it without a cast and accepts a view of
   * any class under this id.
   */
  @NonNull
  public final View viewGesture;

  @NonNull
  public final NoScrollViewPager vpDialogue;

  private FragmentComicSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull View viewGesture,
      @NonNull NoScrollViewPager vpDialogue) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.viewGesture = viewGesture;
    this.vpDialogue = vpDialogue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below. A true attachToParent combined
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_comic_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.view_gesture;
      View viewGesture = rootView.findViewById(id);
      if (viewGesture == null) {
        break missingId;
      }

      id = R.id.vp_dialogue;
      NoScrollViewPager vpDialogue = (NoScrollViewPager) rootView.findViewById(id);
      if (vpDialogue == null) {
        break missingId;
      }

      return new FragmentComicSceneBinding((RelativeLayout) rootView, ivBackground, viewGesture,
          vpDialogue);
    }
    // id still holds the id from the failed lookup. For example, it is R.id.vp_dialogue when only
    // the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
