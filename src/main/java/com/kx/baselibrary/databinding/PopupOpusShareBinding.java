/*
 * Wraps the popup_opus_share layout and exposes four LinearLayout rows (llPyq, llQq, llWeibo,
 * llWx) plus llRoot, which is the same object as the private root. inflate creates the tree
 * detached, adds it to the parent if asked, and passes it to bind. bind resolves each row by id
 * and builds the instance only if all four are found. Otherwise it throws an exception that names
 * the first id not found.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;

public final class PopupOpusShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPyq;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWx;

  private PopupOpusShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPyq,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llRoot, @NonNull LinearLayout llWeibo,
      @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.llPyq = llPyq;
    this.llQq = llQq;
    this.llRoot = llRoot;
    this.llWeibo = llWeibo;
    this.llWx = llWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpusShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpusShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.popup_opus_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpusShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order ll_pyq, ll_qq, ll_weibo, ll_wx. id is updated before each one, so
      // the exception names whichever comes back null first.
      id = R.id.ll_pyq;
      LinearLayout llPyq = rootView.findViewById(id);
      if (llPyq == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      // llRoot needs no lookup: it is the root view cast to LinearLayout, so llRoot and getRoot()
      // return the same object. The cast throws ClassCastException for a root of any other type.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_weibo;
      LinearLayout llWeibo = rootView.findViewById(id);
      if (llWeibo == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      return new PopupOpusShareBinding((LinearLayout) rootView, llPyq, llQq, llRoot, llWeibo, llWx);
    }
    // This is reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
