package com.kx.android.lib.recorder.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wave view of the comic dialogue page; draws like VisualizerView.
 */
public class VisualizerView2 extends VisualizerView {

    public VisualizerView2(Context context) {
        super(context);
    }

    public VisualizerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualizerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
