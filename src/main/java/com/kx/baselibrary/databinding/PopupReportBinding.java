/*
 * Wraps the popup_report layout, whose root is a RoundLinearLayout, and gives typed access to the
 * RecyclerView rvContent and the TextView tvPost. Both inflate overloads create the tree detached
 * and pass it to bind. bind finds the two children by id, rvContent first, and either returns the
 * binding or throws NullPointerException naming the first id it could not find.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.baselibrary.R;

public final class PopupReportBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvPost;

  private PopupReportBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only. Adding to it is a separate step, so the
    // root passed to bind is the RoundLinearLayout and not parent.
    View root = inflater.inflate(R.layout.popup_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReportBinding bind(@NonNull View rootView) {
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

      // getRoot() returns RoundLinearLayout, so bind only works on views of that type; any other
      // root fails this cast with ClassCastException.
      return new PopupReportBinding((RoundLinearLayout) rootView, rvContent, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
