/*
 * Draws a symmetric bar animation for voice input: fourteen vertical bars, seven on each side of
 * an empty centre gap, sized from a seven-entry list of half-heights. startRecord runs a loop on a
 * pooled thread that every 100 ms turns the latest maxAmplitude into a new half-height. The loop
 * puts that value at the inner end of the list, drops the outermost entry and requests a redraw,
 * so values move outward over time. Both that thread and the UI thread touch the list, so access
 * goes through methods synchronized on the view.
 */
package com.kx.android.lib.recorder.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kx.android.lib.recorder.R;
import com.kx.android.lib.recorder.ThreadPool;
import com.kx.baselibrary.utils.DisplayUtil;

import java.util.LinkedList;
import java.util.Random;

/**
 * 语音波形动画
 *
 */
public class VisualizerView extends View {
    private int waveStrokeWidth;
    // 刷新间隔, 越小越快
    private static final int UPDATE_INTERVAL_TIME = 100;

    //波形最小的音量
    private int minVolume;
    //波形最大的音量
    private int maxVolume;

    //波形颜色
    private int mWaveColor;
    //波形画笔
    private Paint mWavePaint;
    //半透明波形画笔
    private Paint mWaveTranslucentPaint;
    private Paint mWaveTranslucentPaint2;

    //多条线的间隔
    private int waveMargin;
    //中间留空的宽度
    private int paddingCenter;
    //波形最小高度
    private int waveMinHeight;
    //波形最大高度
    private int waveMaxHeight;
    //View的高度
    private float mHeight;
    //View的宽度
    private float mWidth;
    /**
     * The loop checks this on each pass; clearing it lets the running loop finish its current
     * sleep and exit.
     */
    private boolean isStart = false;
    /**
     * Last value from setMaxAmplitude, read on the loop thread and measured against minVolume and
     * maxVolume, so callers pass values on that same scale.
     */
    private float maxAmplitude = 0;
    //每边7条线的半高度
    LinkedList<Integer> list = new LinkedList<>();
    /**
     * Supplies 0–9 of jitter, subtracted from each sample so the bars flicker even at a steady
     * level.
     */
    Random rand = new Random();
    /**
     * volatile so that a loop on another thread sees when startRecord swaps in a newer runnable
     * and stops.
     */
    private volatile Runnable runnable = new VisualizerRunnable();

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When an XML attribute is absent, each size falls back to a dimension resource and the volume
     * range to 25–85; paints and list are built after reading because they use the colour, stroke
     * width and minimum height.
     */
    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VisualizerView, defStyleAttr, 0);

        mWaveColor = a.getColor(R.styleable.VisualizerView_waveColor, DisplayUtil.getColor(R.color.theme_main_color));
        minVolume = a.getInteger(R.styleable.VisualizerView_minVolume, 25);
        maxVolume = a.getInteger(R.styleable.VisualizerView_maxVolume, 85);
        waveStrokeWidth = a.getDimensionPixelOffset(R.styleable.VisualizerView_waveStokeWidth, DisplayUtil.getDimensionPixelOffset(R.dimen._4dp));
        waveMinHeight = a.getDimensionPixelOffset(R.styleable.VisualizerView_waveMinHeight, DisplayUtil.getDimensionPixelOffset(R.dimen._8dp));
        waveMaxHeight = a.getDimensionPixelOffset(R.styleable.VisualizerView_waveMaxHeight, DisplayUtil.getDimensionPixelOffset(R.dimen._68dp));
        paddingCenter = a.getDimensionPixelOffset(R.styleable.VisualizerView_wavePaddingCenter, DisplayUtil.getDimensionPixelOffset(R.dimen._100dp));
        waveMargin = a.getDimensionPixelOffset(R.styleable.VisualizerView_waveStokeMargin, DisplayUtil.getDimensionPixelOffset(R.dimen._8dp));
        a.recycle();
        initPainters();
        initVolumeList();
    }

    /**
     * Fills seven entries at half the minimum height, matching indices 0 to 6 that drawWave reads.
     */
    private void initVolumeList() {
        list.clear();
        for (int i = 0; i < 7; i++) {
            list.add(waveMinHeight / 2);
        }
    }

    public void setMaxAmplitude(int maxAmplitude) {
        this.maxAmplitude = maxAmplitude;
    }

    private void initPainters() {
        mWavePaint = new Paint();
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setStrokeWidth(waveStrokeWidth);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setFilterBitmap(true);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);
        mWavePaint.setStyle(Paint.Style.FILL);
        //70%不透明度
        mWaveTranslucentPaint = new Paint();
        mWaveTranslucentPaint.setColor(mWaveColor);
        // Alpha is out of 255: 178 is about 70% opacity and 127 about 50%, used for the two
        // outermost bars on each side.
        mWaveTranslucentPaint.setAlpha(178);
        mWaveTranslucentPaint.setStrokeWidth(waveStrokeWidth);
        mWaveTranslucentPaint.setAntiAlias(true);
        mWaveTranslucentPaint.setFilterBitmap(true);
        mWaveTranslucentPaint.setStrokeCap(Paint.Cap.ROUND);
        mWaveTranslucentPaint.setStyle(Paint.Style.FILL);
        //50%不透明度
        mWaveTranslucentPaint2 = new Paint();
        mWaveTranslucentPaint2.setColor(mWaveColor);
        mWaveTranslucentPaint2.setAlpha(127);
        mWaveTranslucentPaint2.setStrokeWidth(waveStrokeWidth);
        mWaveTranslucentPaint2.setAntiAlias(true);
        mWaveTranslucentPaint2.setFilterBitmap(true);
        mWaveTranslucentPaint2.setStrokeCap(Paint.Cap.ROUND);
        mWaveTranslucentPaint2.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre so that drawWave places bars by signed x offsets and
        // draws each one from -h to +h.
        canvas.translate(mWidth / 2f, mHeight / 2f);
        drawWave(canvas);
    }

    private synchronized void drawWave(Canvas canvas) {
        //中间留空
        float offset = paddingCenter / 2f;
        // 画左边
        float pos = 0;
        // Bar i on the left sits at x = -(paddingCenter/2 + i × waveMargin); with paddingCenter
        // 100 px and waveMargin 8 px, the innermost bars are at ±50 and the outermost at ±98.
        canvas.drawLine(pos - offset, -list.get(0), pos - offset, list.get(0), mWavePaint);
        canvas.drawLine(pos - offset - waveMargin, -list.get(1), pos - offset - waveMargin, list.get(1), mWavePaint);
        canvas.drawLine(pos - offset - waveMargin * 2, -list.get(2), pos - offset - waveMargin * 2, list.get(2), mWavePaint);
        canvas.drawLine(pos - offset - waveMargin * 3, -list.get(3), pos - offset - waveMargin * 3, list.get(3), mWavePaint);
        canvas.drawLine(pos - offset - waveMargin * 4, -list.get(4), pos - offset - waveMargin * 4, list.get(4), mWavePaint);
        canvas.drawLine(pos - offset - waveMargin * 5, -list.get(5), pos - offset - waveMargin * 5, list.get(5), mWaveTranslucentPaint);
        canvas.drawLine(pos - offset - waveMargin * 6, -list.get(6), pos - offset - waveMargin * 6, list.get(6), mWaveTranslucentPaint2);

        // 画右边
        canvas.drawLine(pos + offset, -list.get(0), pos + offset, list.get(0), mWavePaint);
        canvas.drawLine(pos + offset + waveMargin, -list.get(1), pos + offset + waveMargin, list.get(1), mWavePaint);
        canvas.drawLine(pos + offset + waveMargin * 2, -list.get(2), pos + offset + waveMargin * 2, list.get(2), mWavePaint);
        canvas.drawLine(pos + offset + waveMargin * 3, -list.get(3), pos + offset + waveMargin * 3, list.get(3), mWavePaint);
        canvas.drawLine(pos + offset + waveMargin * 4, -list.get(4), pos + offset + waveMargin * 4, list.get(4), mWavePaint);
        canvas.drawLine(pos + offset + waveMargin * 5, -list.get(5), pos + offset + waveMargin * 5, list.get(5), mWaveTranslucentPaint);
        canvas.drawLine(pos + offset + waveMargin * 6, -list.get(6), pos + offset + waveMargin * 6, list.get(6), mWaveTranslucentPaint2);
    }

    /**
     * 开始录音
     */
    public synchronized void startRecord() {
        isStart = true;
        // The loop runs on a pooled thread until isStart turns false or a newer loop replaces it.
        runnable = new VisualizerRunnable();
        ThreadPool.getInstance().getCachedPools().execute(runnable);
    }

    /**
     * 停止录音
     */
    public synchronized void stopRecord() {
        isStart = false;
        // Resets the bars to the minimum at once; postInvalidate works from any thread, and
        // callers may be on any thread.
        initVolumeList();
        postInvalidate();
    }

    private synchronized void refreshElement() {
        float maxVolume = Math.max(this.maxAmplitude, 0);
        // With minVolume 25, maxVolume 85, waveMinHeight 20 px and waveMaxHeight 170 px: amplitude
        // 60 and jitter 5 give 30, then 30 / 85 × 170 = 60 px, within 20–170, so 30 is inserted;
        // low or negative input is raised to the minimum.
        float duration = maxVolume - rand.nextInt(10) - minVolume;
        float volume = duration / this.maxVolume * waveMaxHeight;
        float height = Math.max(Math.min(volume, waveMaxHeight), this.waveMinHeight);
        // Inserting at index 0 and removing the last entry keep the list at seven entries, with
        // the newest nearest the gap.
        list.add(0, Math.min((int) (height / 2), waveMaxHeight));
        list.removeLast();
    }

    class VisualizerRunnable implements Runnable {
        @Override
        public void run() {
            // A loop exits once isStart is false or a later startRecord has replaced runnable, so
            // an older loop stops at its next check.
            while (isStart && runnable == this) {
                refreshElement();
                try {
                    Thread.sleep(UPDATE_INTERVAL_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The redraw is requested after the sleep, so the first new bar appears about 100
                // ms after startRecord.
                postInvalidate();
            }
        }
    }
}
