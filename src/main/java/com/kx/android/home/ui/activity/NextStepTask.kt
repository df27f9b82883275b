/*
 * Waits one second off the UI thread, then posts NextStepUiRunnable to turn the page unless the
 * activity has closed.
 */
package com.kx.android.home.ui.activity

import org.jetbrains.anko.AnkoAsyncContext

internal class NextStepTask(val activity: ComicPlayerActivity): (AnkoAsyncContext<ComicPlayerActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<ComicPlayerActivity>) {
        try {
            Thread.sleep(1000)
            // This is checked after the sleep because the activity may finish or be destroyed
            // during the wait.
            if (activity.isDestroyed || activity.isFinishing)
                return
            activity.runOnUiThread(NextStepUiRunnable(this))
        } catch (e: Exception) { }
    }
}
