/*
 * Overrides interception only. It remembers where a touch went down and refuses to intercept any
 * move that, so far, is more sideways than vertical, leaving that move to the child under the
 * finger. Every other event goes to RecyclerView as usual.
 */
package com.kx.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that lets its horizontal child lists take sideways drags.
 */
public class RecyclerViewWithHorizontal extends RecyclerView {
    private float startX;
    private float startY;

    public RecyclerViewWithHorizontal(Context context) {
        super(context);
    }

    public RecyclerViewWithHorizontal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - startX) > Math.abs(e.getY() - startY)) {
            // There is no slop threshold: a one-pixel move with more horizontal than vertical
            // travel already skips the superclass for that event.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
