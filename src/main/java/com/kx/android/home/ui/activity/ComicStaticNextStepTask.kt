/*
 * Moves the web pager one page forward. It runs in an anko async block: it sleeps for a second in
 * the background, then does the paging on the UI thread.
 */
package com.kx.android.home.ui.activity

import android.util.Log
import org.jetbrains.anko.AnkoAsyncContext

/**
 * html跳转下一个状态
 */
internal class ComicStaticNextStepTask(
    /** 强引用持有Activity */
    private val activity: ComicStaticPlayerActivity
) : (AnkoAsyncContext<ComicStaticPlayerActivity>) -> Unit {


    override fun invoke(context: AnkoAsyncContext<ComicStaticPlayerActivity>) {
        // runCatching swallows any exception thrown inside, including an interruption of the
        // sleep.
        runCatching {
            Thread.sleep(1000)
            // The sleep happens off the UI thread, so this check drops the step if the activity
            // closed during the wait.
            if (activity.isDestroyed || activity.isFinishing) {
                return@runCatching
            }
            activity.runOnUiThread {
                Log.d("WebViewPlayerActivity", "currentPosition: ${activity.currentScenePosition}")
                // The increment comes first so setCurrentItem below gets the new index; for
                // example, 2 becomes 3 and the pager jumps there without smooth scrolling.
                activity.currentHtmlPosition++
                Log.d("WebViewPlayerActivity", "currentPosition += 1: ${activity.currentScenePosition}")
                activity.binding.vpWebContainer.setCurrentItem(activity.currentHtmlPosition, false)
                Log.d("WebViewPlayerActivity", "inding.vpContainer.currentItem ${activity.binding.vpContainer.currentItem}")
            }
        }
    }
}
