/*
 * Draws the text twice, first as a white stroke and then filled in the view's own colours, so each
 * glyph gets an outline.
 */
package com.kx.baselibrary.view.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a white outline, readable over pictures.
 */
public class OutlineTextView extends AppCompatTextView {
    private boolean drawingOutline;

    public OutlineTextView(Context context) {
        super(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList color = getTextColors();
        Paint paint = getPaint();
        drawingOutline = true;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, so at density 2 it is 6 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setTextColor(0xFFFFFFFF);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(color);
        drawingOutline = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw calls invalidate; skipping those calls keeps each frame from
        // scheduling another.
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
