/*
 * Gives typed access to the views of the activity_modify_kindergarten layout: its root
 * LinearLayout plus the et_input CustomEditText, the title_bar TitleBar and the tv_count TextView.
 * Callers either inflate the layout, which builds the tree and passes it to bind, or call bind on
 * a tree they already have. bind finds each child by ID in a fixed order. If any child is missing
 * it throws, so an instance is only built once every view has been found. All fields are final and
 * set once.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.CustomEditText;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityModifyKindergartenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so the only way to get an instance is through bind, and bind reaches this call only
   * after all three lookups have returned non-null views.
   */
  private ActivityModifyKindergartenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etInput, @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyKindergartenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyKindergartenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params, but attachment is always false here
    // and is done by hand below. That way, root stays the inflated layout and not the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_modify_kindergarten, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyKindergartenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still on that
    // view. For example, if et_input and title_bar are found but tv_count is not, the message
    // names tv_count.
    missingId: {
      id = R.id.et_input;
      CustomEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout; any other root type gives
      // ClassCastException.
      return new ActivityModifyKindergartenBinding((LinearLayout) rootView, etInput, titleBar,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
