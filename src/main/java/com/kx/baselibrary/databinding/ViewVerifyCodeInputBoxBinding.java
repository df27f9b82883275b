/*
 * Wraps the view_verify_code_input_box layout: a FrameLayout root holding the EditText
 * etVerifyCode and the GetVerifyCodeTextView tvGetVerifyCode. inflate builds the tree detached,
 * attaches it to parent only on request, and hands it to bind. bind looks up the two children by
 * id, EditText first, and either returns the binding or throws an exception naming the first id
 * not found.
 */
package com.kx.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.R;
import com.kx.baselibrary.view.text.GetVerifyCodeTextView;

public final class ViewVerifyCodeInputBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final GetVerifyCodeTextView tvGetVerifyCode;

  private ViewVerifyCodeInputBoxBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etVerifyCode, @NonNull GetVerifyCodeTextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerifyCodeInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyCodeInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root.
    View root = inflater.inflate(R.layout.view_verify_code_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyCodeInputBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup so the message after the block can name it.
      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      // The generic findViewById casts to GetVerifyCodeTextView, so a view with this id of another
      // type throws ClassCastException instead of reaching the null check.
      GetVerifyCodeTextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      return new ViewVerifyCodeInputBoxBinding((FrameLayout) rootView, etVerifyCode,
          tvGetVerifyCode);
    }
    // getResourceName maps the int id to its full resource name. For example, the message ends in
    // id/et_verify_code when the first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
