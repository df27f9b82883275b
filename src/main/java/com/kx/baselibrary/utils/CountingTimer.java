/*
 * Runs a once-per-second count-up or count-down clock against SystemClock.elapsedRealtime and
 * notifies one tick listener. start() and stop() set mStarted, and updateRunning() brings mRunning
 * in line with it by posting or removing a self-reposting runnable on a main-looper Handler, so
 * ticks and listener callbacks run on the main thread. mBase is the shared reference point: the
 * start instant when counting up, the end instant when counting down. destroy() stops ticking and
 * releases the handler, so it has to be the last call.
 */
package com.kx.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

public class CountingTimer {
    /**
     * Instant on the elapsedRealtime clock: elapsed seconds are measured from it when counting up,
     * and remaining seconds run toward it when counting down.
     */
    private long mBase;
    /**
     * mStarted is what callers asked for, while mRunning records whether the tick runnable is
     * actually scheduled; updateRunning() keeps the two in step.
     */
    private boolean mStarted;
    private boolean mRunning;
    private boolean mLogged;
    private boolean mCountDown;    // false则为正向计时
    private long mNow;
    private String mFormat;
    private Formatter mFormatter;
    private Locale mFormatterLocale;
    private Object[] mFormatterArgs = new Object[1];
    private StringBuilder mFormatBuilder;
    private StringBuilder mRecycle = new StringBuilder(8);
    private Handler handler;

    private static final int MIN_IN_SEC = 60;
    private static final int HOUR_IN_SEC = 3600;
    private static final String TAG = "CountingTimer";


    public CountingTimer(){
        handler = new Handler(Looper.getMainLooper());
        init();
    }

    private void init(){
        // The base defaults to construction time, so a count-up timer started without setBase()
        // counts from when it was created, not from start().
        mBase = SystemClock.elapsedRealtime();
        updateText(mBase);
    }

    /**
     * 销毁操作
     */
    public void destroy(){
        stop();
        mOnChronometerTickListener = null;
        // The handler is null afterwards, so start() must not be called on this instance again.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void setCountDown(boolean countDown) {
        mCountDown = countDown;
        updateText(SystemClock.elapsedRealtime());
    }

    public boolean isCountDown(){
        return mCountDown;
    }

    public boolean isStarted(){
        return mStarted;
    }

    public void setBase(long base) {
        mBase = base;
        // The listener hears about the new base at once, even while the timer is stopped.
        dispatchChronometerTick();
        updateText(SystemClock.elapsedRealtime());
    }

    /**
     * 获取倒计时初始化的值
     */
    public long getBase(){
        return mBase;
    }

    private synchronized void updateText(long now) {
        mNow = now;
        long seconds;
        if(mCountDown){
            // Example: base = now + 65000 ms gives 65 s, shown as 01:05; integer division drops
            // the partial second.
            seconds =(mBase -  now) / 1000;
        }else{
            seconds = (now - mBase) / 1000;
        }

        String text;
        boolean negative = false;
        // Negative seconds mean a countdown has passed its end, or a count-up base lies in the
        // future; both cases show --:--.
        if(seconds < 0){
            negative = true;
            seconds = -seconds;
        }

        text =DateUtils.formatElapsedTime(mRecycle, seconds);
        if(negative){
            text = "--:--";
        }

        if(mFormat != null){
            Locale loc = Locale.getDefault();
            if(mFormatter == null || !loc.equals(mFormatterLocale)){
                mFormatterLocale = loc;
                mFormatter = new Formatter(mFormatBuilder, loc);
            }

            mFormatBuilder.setLength(0);
            mFormatterArgs[0] = text;
            try{
                mFormatter.format(mFormat, mFormatterArgs);
                text = mFormatBuilder.toString();
            } catch (IllegalFormatException e){
                if(!mLogged) {
                    Log.w(TAG, "Illegal format string: " + mFormat);
                    mLogged = true;
                }
            }
        }
    }

    /**
     * 开始
     */
    public void start(){
        mStarted = true;
        updateRunning();
    }

    /**
     * 结束计时
     */
    public void stop(){
        mStarted = false;
        updateRunning();
    }

    private void updateRunning() {
        boolean running = mStarted;
        // Acting only on a change of state keeps repeated start() calls from posting a second
        // runnable and doubling the tick rate.
        if(running != mRunning){
            if(running){
                updateText(SystemClock.elapsedRealtime());
                dispatchChronometerTick();
                handler.postDelayed(mTickRunnable, 1000);
            }else{
                // Stopping keeps mBase, so a count-up timer started again later still counts from
                // the old base, paused time included.
                handler.removeCallbacks(mTickRunnable);
            }
            mRunning = running;
        }
    }

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if(mRunning){
                updateText(SystemClock.elapsedRealtime());
                dispatchChronometerTick();
                // Reposts itself each second; the delay counts from this run, so ticks may drift,
                // but the value is recomputed from elapsedRealtime each time.
                handler.postDelayed(mTickRunnable, 1000);
            }
        }
    };

    public interface OnChronometerTickListener{
        void onCountingTimerTick(CountingTimer chronometer);
    }

    private OnChronometerTickListener mOnChronometerTickListener;

    public void setOnCountingListener(OnChronometerTickListener listener){
        this.mOnChronometerTickListener = listener;
    }

    public OnChronometerTickListener getOnCountingListener(){
        return mOnChronometerTickListener;
    }

    void dispatchChronometerTick(){
        if(mOnChronometerTickListener != null){
            mOnChronometerTickListener.onCountingTimerTick(this);
        }
    }

    private static String formatDuration(long time) {
        int totalSeconds = (int)(time / 1000L);
        if (totalSeconds < 0) {
            totalSeconds = -totalSeconds;
        }

        if (totalSeconds >= 3600) {
            totalSeconds -= totalSeconds / 3600 * 3600;
        }

        if (totalSeconds >= 60) {
            int minutes = totalSeconds / 60;
        }

        return "todo";
    }
}
