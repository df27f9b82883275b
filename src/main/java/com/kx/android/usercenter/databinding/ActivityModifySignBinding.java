/*
 * Binds the activity_modify_sign layout: a LinearLayout root holding the et_input EditText, the
 * title_bar TitleBar and the tv_count TextView. inflate builds the tree from the layout and
 * forwards it to bind; bind can also be used on a tree inflated elsewhere. Each child is resolved
 * by ID in turn, and the binding exists only if all three resolve; otherwise bind throws with the
 * missing ID's resource name.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityModifySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain EditText, so bind requires the view with ID et_input to be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  private ActivityModifySignBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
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
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_modify_sign, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup jumps past the constructor to the throw. id keeps the last ID tried,
    // which is the one that was not found.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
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

      // The cast holds only if the layout root is a LinearLayout.
      return new ActivityModifySignBinding((LinearLayout) rootView, etInput, titleBar, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
