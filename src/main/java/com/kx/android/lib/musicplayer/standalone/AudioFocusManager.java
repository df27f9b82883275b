package com.kx.android.lib.musicplayer.standalone;

import android.content.Context;

/**
 * The players' audio focus: same behaviour as the recorder's.
 */
public class AudioFocusManager extends com.kx.android.lib.recorder.AudioFocusManager {

    public AudioFocusManager(Context context) {
        super(context);
    }
}
