/*
 * A player factory for the DKPlayer video view. Each createPlayer call builds a new
 * AndroidMediaPlayerFix carrying the record-mode flag fixed when the factory was created. The
 * private constructor forces use of create, and create() with no argument means normal mode.
 */
package com.kx.android.lib.videoplayer.core;

import android.content.Context;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class AndroidMediaPlayerFactoryFix extends PlayerFactory<AndroidMediaPlayerFix> {
    private final boolean isRecordMode;

    private AndroidMediaPlayerFactoryFix(boolean isRecordMode) {
        this.isRecordMode = isRecordMode;
    }

    public static AndroidMediaPlayerFactoryFix create() {
        return create(false);
    }

    public static AndroidMediaPlayerFactoryFix create(boolean isRecordMode) {
        return new AndroidMediaPlayerFactoryFix(isRecordMode);
    }

    @Override
    public AndroidMediaPlayerFix createPlayer(Context context) {
        return new AndroidMediaPlayerFix(context, isRecordMode);
    }
}
