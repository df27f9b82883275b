/*
 * Binds the activity_post_opus layout, whose root is a RelativeLayout, exposing the fl_post
 * FrameLayout, iv_background ImageView, rv_content RecyclerView, title_bar TitleBar and tv_post
 * TextView. inflate creates the tree and passes it to bind; bind can also be called directly on an
 * existing tree. The five children are found by ID in that order, and the binding is built only if
 * none is missing. A missing view throws NullPointerException carrying that ID's resource name.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityPostOpusBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot narrows its return type to RelativeLayout and
   * bind casts to the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPost;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPost;

  /**
   * Called only by bind with five non-null views, in the same order as the fields.
   */
  private ActivityPostOpusBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPost,
      @NonNull ImageView ivBackground, @NonNull RecyclerView rvContent,
      @NonNull TitleBar titleBar, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.flPost = flPost;
    this.ivBackground = ivBackground;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostOpusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent layout params while keeping
    // the returned view as the layout itself. The attachToParent flag is honoured by addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_post_opus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostOpusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If any lookup returns null, control skips to the throw with id on that view. For example, if
    // fl_post and iv_background are found but rv_content is not, the message names rv_content.
    missingId: {
      id = R.id.fl_post;
      FrameLayout flPost = rootView.findViewById(id);
      if (flPost == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root gives
      // ClassCastException.
      return new ActivityPostOpusBinding((RelativeLayout) rootView, flPost, ivBackground,
          rvContent, titleBar, tvPost);
    }
    // getResourceName gives the package:type/entry form of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
