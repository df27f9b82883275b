/*
 * A tab title for the indicator's navigator: a FrameLayout that wraps one centred, single-line
 * TextView. Colours come from the setters. The selection callbacks switch colour and weight at
 * once. The swipe-progress callbacks are empty, so nothing changes part way through a swipe.
 */
package com.kx.baselibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title: bold in the selected colour when its page is shown, else in the normal colour.
 */
public class NavigatorTabView extends FrameLayout implements IPagerTitleView {
    /**
     * Public, so callers can set the text and any other styling directly.
     */
    public final TextView tvTitle;
    private int selectedColor;
    private int normalColor;

    public NavigatorTabView(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setSingleLine();
        // Twelve dp per side, converted to pixels and truncated to an int.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvTitle.setPadding(padding, 0, padding, 0);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored here; it takes effect at the next onSelected.
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once, so the tab shows the normal colour before any selection callback
        // arrives.
        tvTitle.setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        tvTitle.setTextColor(selectedColor);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tvTitle.setTextColor(normalColor);
        tvTitle.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
