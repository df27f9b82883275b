/*
 * Returns true for every touch event, so the view's own touch and click handling never runs.
 */
package com.kx.android.home.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 点击事件拦截器封装
 */
internal object ComicStaticTouchConsumer4 : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
