/*
 * Binds the feedback layout, a LinearLayout root with two EditTexts, a RecyclerView, a TitleBar
 * and two TextViews, to public final fields. inflate builds the tree from
 * R.layout.activity_feedback and hands it to bind. bind looks up six ids in order and throws at
 * the first missing one, so callers either get every view or an exception naming the absent id.
 * The binding holds references only; text, counts and list contents are managed by the code that
 * uses these fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.TitleBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPost;

  /**
   * Called only from bind once all six lookups have succeeded.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull RecyclerView rvContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvCount, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etContent = etContent;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; whether the root joins parent depends
    // on attachToParent, and a true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go et_contact, et_content, rv_content, title_bar, tv_count, tv_post. If et_content
    // and tv_post were both missing, the message would name et_content, since the block exits on
    // the first failure.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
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

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the six views were found
      // somewhere in the tree, because findViewById searches the root and all its descendants.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etContact, etContent, rvContent,
          titleBar, tvCount, tvPost);
    }
    // The exception carries the resource name of the failed id so a layout mismatch can be traced
    // to one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
