/*
 * Shows one icon as a MagicIndicator pager tab, loading the image from a local file path. The
 * selected tab gets a #F6F6F6 background on its layout root and deselected tabs turn transparent.
 * The content-position overrides only pass through to the parent.
 */
package com.kx.android.lib.recorder.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.kx.android.lib.recorder.R;
import com.kx.baselibrary.utils.GlideUtil;

import java.io.File;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class EmoticonTabView extends CommonPagerTitleView {
    protected ImageView ivIcon;
    private View background;

    @Override
    public void setContentPositionDataProvider(ContentPositionDataProvider contentPositionDataProvider) {
        super.setContentPositionDataProvider(contentPositionDataProvider);
    }

    public EmoticonTabView(Context context, String imagePath) {
        super(context);
        init();
        // The load is posted to the view's queue so that it runs after construction ends; init
        // must run first because ivIcon is set only there.
        post(() -> {
            GlideUtil.loadImage(context, new File(imagePath), ivIcon);
        });
    }

    private void init() {
        setContentView(R.layout.item_emoticon_tab);
        // Both views come from item_emoticon_tab by these ids; the image load and the selection
        // callbacks rely on them.
        ivIcon = findViewById(R.id.iv_icon);
        background = findViewById(R.id.fl_root);
    }

    @Override
    public int getContentLeft() {
        return super.getContentLeft();
    }

    @Override
    public int getContentTop() {
        return super.getContentTop();
    }

    @Override
    public int getContentRight() {
        return super.getContentRight();
    }

    @Override
    public int getContentBottom() {
        return super.getContentBottom();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        background.setBackgroundColor(Color.parseColor("#F6F6F6"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        background.setBackgroundColor(Color.TRANSPARENT);
    }

}
