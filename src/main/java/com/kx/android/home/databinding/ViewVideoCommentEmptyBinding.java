/*
 * Binds the view_video_comment_empty layout; bind looks up no child views by ID, so the binding
 * stores just the root cast to LinearLayout. inflate builds the tree and hands it to bind, and
 * getRoot returns that same root.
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

public final class ViewVideoCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewVideoCommentEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only shapes layout params, and the view joins parent through the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.view_video_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCommentEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewVideoCommentEmptyBinding((LinearLayout) rootView);
  }
}
