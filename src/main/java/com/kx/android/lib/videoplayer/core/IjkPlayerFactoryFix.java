/*
 * A player factory for the DKPlayer video view. Each createPlayer call builds a new IjkPlayerFix
 * with the record-mode flag set at creation. The constructor is private, so create() gives normal
 * mode and create(true) gives record mode.
 */
package com.kx.android.lib.videoplayer.core;

import android.content.Context;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactoryFix extends PlayerFactory<IjkPlayerFix> {
    private final boolean isRecordMode;

    private IjkPlayerFactoryFix(boolean isRecordMode) {
        this.isRecordMode = isRecordMode;
    }

    public static IjkPlayerFactoryFix create() {
        return create(false);
    }

    public static IjkPlayerFactoryFix create(boolean isRecordMode) {
        return new IjkPlayerFactoryFix(isRecordMode);
    }

    @Override
    public IjkPlayerFix createPlayer(Context context) {
        return new IjkPlayerFix(context, isRecordMode);
    }
}
