/*
 * Holds the listener, the record state and an elapsed-time ticker that the recorder subclasses
 * share. startRecording stores the start time and, on a thread with a Looper, posts a tick every
 * 200 ms that reports the elapsed milliseconds and calls stopRecord once maxDuration is reached.
 * stopRecord cancels the tick and zeroes the timing fields. Subclasses call super.startRecording
 * after their recorder is running and call super.stopRecord last.
 */
package com.kx.android.lib.recorder.manager;

import android.os.Handler;
import android.os.Looper;

import com.kx.android.lib.recorder.RecorderStatusListener;

import java.io.File;

public abstract class BaseRecorderManager {
    protected RecorderStatusListener statusListener;
    int recordState = RECORD_STATE.STOP;
    protected long startedTime;
    protected long currentTime;
    protected long maxDuration;
    protected Handler runningHandler;
    private Runnable countingRunnable = new Runnable() {
        @Override
        public void run() {
            // With maxDuration 60000, a tick at 59900 ms reports the time and a tick at 60100 ms
            // stops the recording; a maxDuration of 0 or less stops on the first tick.
            currentTime = System.currentTimeMillis() - startedTime;
            if (currentTime < maxDuration) {
                if (statusListener != null) {
                    statusListener.onTimeChanged(currentTime);
                }
                if (runningHandler != null) {
                    runningHandler.postDelayed(countingRunnable, 200);
                }
            } else {
                // Calls the overriding stopRecord, so on timeout the subclass releases its
                // recorder.
                stopRecord();
            }
        }
    };

    /**
     * 获取当前状态
     *
     */
    public int getRecordState() {
        return recordState;
    }

    public abstract boolean isRecording();

    public abstract File getRecorderFile();

    public abstract Object getInnerRecorder();

    public void startRecording(int maxDuration) {
        startedTime = System.currentTimeMillis();
        resetTimer();
        // If the calling thread has no Looper, no handler is made, so elapsed time is never
        // reported and this ticker never stops the recording.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            runningHandler = new Handler(looper);
            runningHandler.post(countingRunnable);
        }
        if (statusListener != null) {
            statusListener.onStartRecording();
        }
    }

    private void resetTimer() {
        if (runningHandler != null) {
            runningHandler.removeCallbacks(countingRunnable);
        }
    }


    public void stopRecord() {
        resetTimer();
        startedTime = 0;
        currentTime = 0;
        maxDuration = 0;
        if (statusListener != null) {
            statusListener.onStopRecording();
        }
    }


    public long getCurrentTime() {
        return currentTime;
    }

    public void setStatusListener(RecorderStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 录制器状态
     */
    public interface RECORD_STATE {
        /**
         * 正在录制
         */
        int RECORDING = 1;
        /**
         * 停止录制
         */
        int STOP = 0;
    }
}
