/*
 * Forwards every touch event to the given GestureDetector and reports it as consumed only when the
 * detector handled it.
 */
package com.kx.android.home.ui.activity

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(private val gestureDetector: GestureDetector): View.OnTouchListener{
    override fun onTouch(view: View?, event: MotionEvent): Boolean { //点击屏幕 将事件传给 GestureDetector
        return gestureDetector.onTouchEvent(event)
    }

}
