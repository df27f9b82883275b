/*
 * Advances currentHtmlPosition by one and moves the vpWebContainer pager to that index, so page 2
 * goes to page 3.
 */
package com.kx.android.home.ui.activity

import android.util.Log

// 翻到下一页
internal class NextStepUiRunnable(private val parent: NextStepTask): Runnable{
    override fun run() {
        val activity = this.parent.activity
        Log.d("WebViewPlayerActivity", "currentPosition: ${activity.currentPosition}")
        activity.currentHtmlPosition += 1
        Log.d("WebViewPlayerActivity", "currentPosition += 1\n: ${activity.currentPosition}")
        // Changing the pager needs the UI thread, and NextStepTask posts this through
        // runOnUiThread.
        activity.getBinding().vpWebContainer.currentItem = activity.currentHtmlPosition
        Log.d("WebViewPlayerActivity", "inding.vpContainer.currentItem ${activity.getBinding().vpContainer.currentItem}")
    }

}
