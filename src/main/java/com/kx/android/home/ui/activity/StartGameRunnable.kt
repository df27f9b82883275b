/*
 * Calls startGame on the activity, and ShowCompleteTask posts it to the UI thread.
 */
package com.kx.android.home.ui.activity

internal class StartGameRunnable(private val parent: ShowCompleteTask): Runnable {
    override fun run() {
        parent.activity.startGame()
    }
}
