/*
 * Home tab title for a MagicIndicator navigator. It inflates item_tab_diary, applies a title,
 * colour and icon, and reacts to the navigator's callbacks. While scrolling, the leaving tab
 * shrinks and the entering tab grows, between mMinScale and 1. Selection bolds the title and shows
 * the down arrow.
 */
package com.kx.android.diary.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kx.android.diary.R;
import com.kx.baselibrary.utils.GlideUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页Tab
 */
public class DiaryTabView extends CommonPagerTitleView {

    protected View llBackground;
    protected TextView tvTitle;
    protected ImageView ivIcon;
    protected ImageView ivDown;
    private int tabColor;
    private float mMinScale = 0.85f;

    public DiaryTabView(Context context, String title, int color, int imageId) {
        super(context);
        // init must run first, because it fills the view fields that the posted block and the
        // selection callbacks dereference.
        init();
        // The values are applied on a later main-thread pass, not right away. Just after
        // construction the text, tint and icon are not yet set, and getTabColor returns 0.
        post(() -> {
            tabColor = color;
            tvTitle.setText(title);
            ivDown.setColorFilter(color);
            llBackground.setBackgroundColor(color);
            GlideUtil.loadImage(context, imageId, ivIcon);
        });
    }

    private void init() {
        setContentView(R.layout.item_tab_diary);
        tvTitle = findViewById(R.id.tv_title);
        ivIcon = findViewById(R.id.iv_icon);
        ivDown = findViewById(R.id.iv_down);
        llBackground = findViewById(R.id.rl_background);
    }

    public int getTabColor() {
        return tabColor;
    }

    public void setTabColor(int tabColor) {
        this.tabColor = tabColor;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Scale falls linearly from 1 to mMinScale as leavePercent goes from 0 to 1; with 0.85 and
        // leavePercent 0.5 it gives 1 + (-0.15 × 0.5) = 0.925.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors onLeave, rising from mMinScale to 1. With 0.85 and enterPercent 0.5 it also
        // gives 0.925, so the two tabs meet halfway.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivDown.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so hiding it does not
        // reflow the tab.
        ivDown.setVisibility(INVISIBLE);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }

}
