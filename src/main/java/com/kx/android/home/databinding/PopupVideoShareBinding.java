/*
 * Wraps the views of the popup_video_share layout. inflate builds the tree, and bind finds the
 * close icon, the four share rows and the title by ID, uses the root itself as llRoot, and keeps
 * each one in a final field. Lookups run in a fixed order and stop at the first view that is not
 * found, which becomes a NullPointerException naming that view's resource.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class PopupVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPyq;

  @NonNull
  public final LinearLayout llQq;

  /**
   * Not searched for: bind sets it to the root view cast to LinearLayout, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvTitle;

  private PopupVideoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPyq, @NonNull LinearLayout llQq, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llWeibo, @NonNull LinearLayout llWx, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPyq = llPyq;
    this.llQq = llQq;
    this.llRoot = llRoot;
    this.llWeibo = llWeibo;
    this.llWx = llWx;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params to the inflater here; the view is added to
    // parent by the next step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoShareBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so when a lookup returns null and breaks out, id still
    // holds that view's ID. For example, if ll_weibo is absent, the exception names ll_weibo even
    // though the three earlier lookups succeeded.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_pyq;
      LinearLayout llPyq = (LinearLayout) rootView.findViewById(id);
      if (llPyq == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = (LinearLayout) rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_weibo;
      LinearLayout llWeibo = (LinearLayout) rootView.findViewById(id);
      if (llWeibo == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = (LinearLayout) rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupVideoShareBinding((LinearLayout) rootView, ivClose, llPyq, llQq, llRoot,
          llWeibo, llWx, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
