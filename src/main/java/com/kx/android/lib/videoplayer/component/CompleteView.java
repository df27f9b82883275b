package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's CompleteView, as DKPlayer's UI module builds it.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
