/*
 * Binds the popup_report_video layout, whose FrameLayout root contains a RecyclerView at
 * rv_content and a TextView at tv_post. bind finds both views and throws a NullPointerException
 * naming the first absent ID. Otherwise it builds the holder that both inflate methods return.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class PopupReportVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPost;

  private PopupReportVideoBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_report_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReportVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      // Both views are non-null here; the cast to FrameLayout throws ClassCastException if bind
      // was given a root of another type.
      return new PopupReportVideoBinding((FrameLayout) rootView, rvContent, tvPost);
    }
    // Example: a layout lacking tv_post passes the rv_content check and arrives here with id equal
    // to R.id.tv_post.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
