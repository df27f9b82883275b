/*
 * Binds fragment_comic_complex_scene: a RelativeLayout root holding a background image, a doikki
 * VideoView, a plain View and a NoScrollViewPager. inflate builds the tree and bind resolves the
 * four children by id, constructing the binding only when all exist and throwing a
 * NullPointerException with the missing id's name otherwise.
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

import xyz.doikki.videoplayer.player.VideoView;
import com.kx.android.home.R;
import com.kx.baselibrary.view.NoScrollViewPager;

public final class FragmentComicComplexSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final VideoView player;

  /**
   * Bound as a plain View, so any view class under id view_gesture matches and this lookup cannot
   * fail a type cast.
   */
  @NonNull
  public final View viewGesture;

  @NonNull
  public final NoScrollViewPager vpDialogue;

  private FragmentComicComplexSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull VideoView player, @NonNull View viewGesture,
      @NonNull NoScrollViewPager vpDialogue) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.player = player;
    this.viewGesture = viewGesture;
    this.vpDialogue = vpDialogue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicComplexSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicComplexSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and attaching happens below
    // and only on request.
    View root = inflater.inflate(R.layout.fragment_comic_complex_scene, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicComplexSceneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Checked in the order iv_background, player, view_gesture, vp_dialogue, which decides the
    // reported id when more than one is absent.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.view_gesture;
      View viewGesture = rootView.findViewById(id);
      if (viewGesture == null) {
        break missingId;
      }

      id = R.id.vp_dialogue;
      NoScrollViewPager vpDialogue = rootView.findViewById(id);
      if (vpDialogue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a RelativeLayout for this
      // cast to pass.
      return new FragmentComicComplexSceneBinding((RelativeLayout) rootView, ivBackground, player,
          viewGesture, vpDialogue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
