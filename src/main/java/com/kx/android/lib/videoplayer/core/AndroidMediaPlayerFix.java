package com.kx.android.lib.videoplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * Android's MediaPlayer for the video player. In record mode seeks land on the exact frame, so each
 * scene replays from its dialogue start.
 */
public class AndroidMediaPlayerFix extends AndroidMediaPlayer {
    private final boolean isRecordMode;

    public AndroidMediaPlayerFix(Context context, boolean isRecordMode) {
        super(context);
        this.isRecordMode = isRecordMode;
    }

    @Override
    public void seekTo(long time) {
        if (!isRecordMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.seekTo(time);
            return;
        }
        try {
            mMediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError();
        }
    }
}
