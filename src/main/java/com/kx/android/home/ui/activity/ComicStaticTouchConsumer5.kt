/*
 * Returns true for every event, so the view consumes all touches and its own handlers never run.
 */
package com.kx.android.home.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 点击事件拦截器封装
 */
internal object ComicStaticTouchConsumer5 : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
