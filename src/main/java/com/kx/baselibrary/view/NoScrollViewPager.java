/*
 * Two independent switches. noScroll blocks all paging by refusing touch events. The canScroll
 * flags decide whether nested scrollable children get the first claim on a horizontal drag.
 * ViewPager asks canScroll before it intercepts a drag, so answering false there lets this pager
 * take the drag.
 */
package com.kx.baselibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, and which can take a drag for itself even when an
 * inner ViewPager or horizontal RecyclerView could scroll.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * When true, both touch methods return false, so the pager neither intercepts nor consumes
     * events and its children still receive them.
     */
    private boolean noScroll;
    private boolean canScrollInsideViewPager = true;
    private boolean canScrollWithHorizontalRecyclerView = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setCanScrollInsideViewPager(boolean canScrollInsideViewPager) {
        this.canScrollInsideViewPager = canScrollInsideViewPager;
    }

    public void setCanScrollWithHorizontalRecyclerView(boolean canScrollWithHorizontalRecyclerView) {
        this.canScrollWithHorizontalRecyclerView = canScrollWithHorizontalRecyclerView;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The superclass checks the pager itself and then recurses through its children via this
        // override; v != this keeps the pager's own check intact while an inner ViewPager is
        // denied.
        if (v != this && v instanceof ViewPager && !canScrollInsideViewPager) {
            return false;
        }
        // Applies to any RecyclerView found under the touch, whatever its orientation.
        if (v instanceof RecyclerView && !canScrollWithHorizontalRecyclerView) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: with noScroll set, the superclass never sees the event, so it builds no
        // drag state from it.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
