/*
 * A NestedScrollView that claims gestures from its parent but gives them back once a drag turns
 * mainly horizontal. dispatchTouchEvent asks the parent not to intercept on DOWN and lifts that
 * request once horizontal movement passes the touch slop. onInterceptTouchEvent records the DOWN
 * point, declines to intercept horizontal drags and resets the flag on UP or CANCEL. The start
 * coordinates and mIsVpDragger are shared between the two methods.
 */
package com.kx.android.home.testing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class DisInterceptNestedScrollView extends NestedScrollView {

    private float startY;
    private float startX;
    private final int mTouchSlop;
    /**
     * True once the current gesture has been judged horizontal; onInterceptTouchEvent clears it on
     * DOWN, UP and CANCEL.
     */
    private boolean mIsVpDragger;

    public DisInterceptNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisInterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum movement in pixels before a move counts as a drag, scaled for screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Sent on DOWN, after the parent has reset its flags for the new gesture, so it holds
            // until a horizontal drag is detected, or until UP or CANCEL.
            getParent().requestDisallowInterceptTouchEvent(true);
            requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mIsVpDragger
                && Math.abs(ev.getX() - startX) > mTouchSlop
                && Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY)) {
            mIsVpDragger = true;
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is detected, let the parent (e.g. a ViewPager) handle it
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Horizontal distance must beat both the slop and the vertical distance, so a
                // diagonal drag with equal dx and dy stays with this view.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
