package com.kx.android.lib.videoplayer.component;

import android.content.Context;

/**
 * The player's ErrorView, as DKPlayer's UI module builds it.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
