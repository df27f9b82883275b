/*
 * Binds the activity_select_label layout: a LinearLayout root with the et_input CustomEditText,
 * two RecyclerViews (rv_label and rv_selected), the title_bar TitleBar and the tv_add TextView.
 * inflate creates the tree and hands it to bind, and bind can also wrap an existing tree. The five
 * children are resolved by ID in turn, and the binding is built only if all are found. Otherwise a
 * NullPointerException names the first missing ID.
 */
package com.kx.android.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.usercenter.R;
import com.kx.baselibrary.view.CustomEditText;
import com.kx.baselibrary.view.TitleBar;

public final class ActivitySelectLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etInput;

  /**
   * rvLabel and rvSelected share the RecyclerView type, so only their positions in the constructor
   * call keep them apart.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  /**
   * Arguments follow the field order. Swapping the two RecyclerView arguments would still compile
   * but would put each list in the other's field.
   */
  private ActivitySelectLabelBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etInput, @NonNull RecyclerView rvLabel,
      @NonNull RecyclerView rvSelected, @NonNull TitleBar titleBar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.rvLabel = rvLabel;
    this.rvSelected = rvSelected;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, so bind works on
    // the layout; attachment is applied below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLabelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run et_input, rv_label, rv_selected, title_bar, tv_add. For example, with
    // rv_selected and tv_add both absent, the message names rv_selected.
    missingId: {
      id = R.id.et_input;
      CustomEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivitySelectLabelBinding((LinearLayout) rootView, etInput, rvLabel, rvSelected,
          titleBar, tvAdd);
    }
    // getResourceName renders the failed ID as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
