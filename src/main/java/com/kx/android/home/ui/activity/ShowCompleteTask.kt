/*
 * Waits one second on a background thread, then posts StartGameRunnable to the UI thread unless
 * the activity is finishing or destroyed.
 */
package com.kx.android.home.ui.activity

import org.jetbrains.anko.AnkoAsyncContext

internal class ShowCompleteTask(val activity: ComicPlayerActivity): (AnkoAsyncContext<ComicPlayerActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<ComicPlayerActivity>) {
        try {
            Thread.sleep(1000)
            if (activity.isDestroyed || activity.isFinishing)
                return
            activity.runOnUiThread(StartGameRunnable(this))
        } catch (e: Exception) { }
    }

}
