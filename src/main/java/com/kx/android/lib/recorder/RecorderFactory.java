package com.kx.android.lib.recorder;

import com.kx.android.lib.recorder.manager.AACMediaRecorderManager;
import com.kx.android.lib.recorder.manager.BaseRecorderManager;
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager;

/**
 * Each call gives a new manager, so every screen keeps its own listener and file name.
 */
public class RecorderFactory {

    public static BaseRecorderManager getM4ARecorderInstance() {
        return new M4AMediaRecorderManager();
    }

    public static BaseRecorderManager getAACRecorderInstance() {
        return new AACMediaRecorderManager();
    }
}
