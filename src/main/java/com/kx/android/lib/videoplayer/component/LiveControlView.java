package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's LiveControlView, as DKPlayer's UI module builds it.
 */
public class LiveControlView extends xyz.doikki.videocontroller.component.LiveControlView {

    public LiveControlView(Context context) {
        super(context);
    }
}
