package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's GestureView, as DKPlayer's UI module builds it.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
