/*
 * Draws a stroked arc whose sweep follows a clamped percentage. setProgress stores the value and
 * invalidates, and onDraw rebuilds the arc bounds from the current view size on each pass.
 */
package com.kx.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by the progress, 0 to 100.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four dp converted to pixels by the screen density, so the ring keeps the same physical
        // thickness on every screen.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF8A3D);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 150 draws a full ring and -5 draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so the oval is inset by half its width to keep
        // the ring from being clipped by the view bounds.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock, and each percent is 3.6 degrees, so 25 sweeps 90 degrees
        // clockwise to three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
