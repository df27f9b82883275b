/*
 * Extends the library's colour-blending title by also scaling it. The selection callbacks snap it
 * to full or minimum size, and the leave and enter callbacks, which receive a fraction during a
 * swipe, interpolate linearly between the two.
 */
package com.kx.baselibrary.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A title that blends its colour and grows from minScale to full size as its page comes in.
 */
public class MagicIndicatorTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;

    public MagicIndicatorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        // Applied at once, so a title that has not yet been selected starts at the small size.
        scale(minScale);
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scale(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With minScale 0.75 and leavePercent 0.4, the scale is 1 - 0.25 * 0.4 = 0.9.
        scale(1f + (minScale - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This mirrors onLeave: with enterPercent 0.4, the scale is 0.75 + 0.25 * 0.4 = 0.85.
        scale(minScale + (1f - minScale) * enterPercent);
    }
}
