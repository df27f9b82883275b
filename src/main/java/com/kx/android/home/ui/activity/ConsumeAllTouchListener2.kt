/*
 * Returns true for every touch event, so the view it is set on swallows all touches.
 */
package com.kx.android.home.ui.activity

import android.view.MotionEvent
import android.view.View

internal object ConsumeAllTouchListener2 : View.OnTouchListener {                        //消耗所有事件
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
