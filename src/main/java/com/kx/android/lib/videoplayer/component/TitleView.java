package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's TitleView, as DKPlayer's UI module builds it.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
