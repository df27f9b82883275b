/*
 * A pager-indicator tab that shows a title, an image icon and a down-arrow over a background,
 * built from the item_tab_diary layout. The tab shrinks toward mMinScale as the pager leaves it
 * and grows back to full size as the pager enters it. Selection styles it as bold white text on
 * the theme colour with the arrow shown. Deselection restores normal light text on a fixed grey
 * with the arrow hidden.
 */
package com.kx.android.diary.ui.writing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kx.android.diary.R;
import com.kx.baselibrary.utils.DisplayUtil;
import com.kx.baselibrary.utils.GlideUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class EditorStickerTabView extends CommonPagerTitleView {
    protected TextView tvTitle;
    protected ImageView ivIcon, ivDown;
    protected View llBackground;


    /**
     * Scale factor for a tab that is fully away from the current page; with 0.9 an unselected tab
     * is drawn at 90% size.
     */
    private float mMinScale = 0.9f;

    public EditorStickerTabView(Context context, String info, Object img) {
        super(context);
        init();
        // Runs after init, so all view fields are already set. Filling text, tint and image is
        // queued on the view's message queue rather than done inside the constructor.
        post(() -> {
            tvTitle.setText(info);
            ivDown.setColorFilter(DisplayUtil.getColor(R.color.theme_diary_main));
            GlideUtil.loadImage(context, img, ivIcon);
        });


    }

    private void init() {
        setContentView(R.layout.item_tab_diary);
        tvTitle = findViewById(R.id.tv_title);
        ivIcon = findViewById(R.id.iv_icon);
        ivDown = findViewById(R.id.iv_down);
        llBackground = findViewById(R.id.rl_background);
    }



    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Interpolates from 1.0 down to mMinScale as leavePercent goes from 0 to 1; with 0.9 and
        // leavePercent 0.5 the scale is 1 + (-0.1 * 0.5) = 0.95.
        setScaleX(1.0F + (mMinScale - 1.0F) * leavePercent);
        setScaleY(1.0F + (mMinScale - 1.0F) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave, rising from mMinScale to 1.0; with 0.9 and enterPercent 0.5 the scale
        // is 0.9 + 0.1 * 0.5 = 0.95.
        setScaleX(mMinScale + (1.0F - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0F - mMinScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {


        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setTextColor(DisplayUtil.getColor(R.color.color_text_white));
        llBackground.setBackgroundColor(DisplayUtil.getColor(R.color.theme_diary_main));
        ivDown.setVisibility(VISIBLE);


    }

    @Override
    public void onDeselected(int index, int totalCount) {


        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setTextColor(DisplayUtil.getColor(R.color.theme_text_color_light));
        llBackground.setBackgroundColor(Color.parseColor("#F6F6F6"));
        // INVISIBLE rather than GONE keeps the arrow's space, so the tab's width does not change
        // between selected and deselected states.
        ivDown.setVisibility(INVISIBLE);


    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * No range check; the new value only shows on the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
