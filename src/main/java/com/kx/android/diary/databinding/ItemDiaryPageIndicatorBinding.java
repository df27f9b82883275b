/*
 * Binds the item_diary_page_indicator layout, whose RoundLinearLayout root is exposed both through
 * getRoot and as llRoot, with one TextView found under tv_page. bind casts the root, looks up
 * tv_page and throws naming it if absent.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.diary.R;

public final class ItemDiaryPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llRoot;

  @NonNull
  public final TextView tvPage;

  private ItemDiaryPageIndicatorBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout llRoot, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_diary_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryPageIndicatorBinding bind(@NonNull View rootView) {
    // The root cast happens before any lookup, so a root of another type fails with
    // ClassCastException before tv_page is searched.
    RoundLinearLayout llRoot = (RoundLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_page;
      // Only this child is searched for; the root needs no lookup since it is the layout itself.
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      // llRoot and rootView are the same object.
      return new ItemDiaryPageIndicatorBinding((RoundLinearLayout) rootView, llRoot, tvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
