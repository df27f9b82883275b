/*
 * Binds the search title header layout, exposing its RelativeLayout root plus ivMore, llMore,
 * tvMore and tvTitle. Each inflate overload inflates the layout and passes the root to bind. bind
 * resolves the four IDs in order and either builds the binding or throws a NullPointerException
 * carrying the resource name of the first ID not found.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;

public final class ItemSearchTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchTitleHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llMore, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llMore = llMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the header detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_search_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTitleHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, a layout with iv_more and ll_more but no tv_more fails at the third lookup and
    // reports tv_more.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type fails here with
      // ClassCastException.
      return new ItemSearchTitleHeaderBinding((RelativeLayout) rootView, ivMore, llMore, tvMore,
          tvTitle);
    }
    // getResourceName converts the int ID into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
