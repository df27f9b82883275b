package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's PrepareView, as DKPlayer's UI module builds it.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
