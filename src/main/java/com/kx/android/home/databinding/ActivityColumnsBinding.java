/*
 * Binds the activity_columns layout, a LinearLayout root, to three typed views: a refresh layout,
 * a RecyclerView list and a title bar. inflate creates the view tree and optionally attaches it to
 * a parent, then defers to bind. bind checks each id in turn and throws on the first one it cannot
 * find, so a returned binding always has all three fields set.
 */
package com.kx.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.home.R;
import com.kx.baselibrary.view.SwipeRefreshLayoutFix;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayoutFix refresh;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayoutFix refresh, @NonNull RecyclerView rvContent,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_* attributes are dropped rather than applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; false here keeps attaching under the control of the check
    // below.
    View root = inflater.inflate(R.layout.activity_columns, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any lookup jump straight to the error path, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.refresh;
      SwipeRefreshLayoutFix refresh = rootView.findViewById(id);
      if (refresh == null) {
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

      // Succeeds only when rootView is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityColumnsBinding((LinearLayout) rootView, refresh, rvContent, titleBar);
    }
    // Only a break reaches here, for example when title_bar is absent after refresh and rv_content
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
