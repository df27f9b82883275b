/*
 * Binds the item_notice_list layout, a LinearLayout root with content, date and more text views,
 * into typed fields. llNotice is not a child but the root itself, so bind takes it without a
 * lookup. The inflate methods finish in bind, which finds the three text views by ID and throws
 * NullPointerException naming the first absent one.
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

public final class ItemNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llNotice and getRoot() refer to the same LinearLayout object, so changes made through either
   * apply to the root.
   */
  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMore;

  private ItemNoticeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotice,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No findViewById and no null check: the root is taken as llNotice directly, and a root that
      // is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout llNotice = (LinearLayout) rootView;

      // id is first set here, so a break from any of the three checks below leaves it on the text
      // view that was not found.
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemNoticeListBinding((LinearLayout) rootView, llNotice, tvContent, tvDate, tvMore);
    }
    // The resource name reads like package:id/tv_date when only the date view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
