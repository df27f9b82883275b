/*
 * Works like ConsumeAllTouchListener2, reporting every touch event as consumed.
 */
package com.kx.android.home.ui.activity

import android.view.MotionEvent
import android.view.View

internal object ConsumeAllTouchListener6 : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

}
