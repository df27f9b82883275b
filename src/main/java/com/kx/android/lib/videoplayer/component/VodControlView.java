package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's VodControlView, as DKPlayer's UI module builds it.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
