/*
 * Waits one second in the background in an anko async block. If the activity is still alive, it
 * then starts the game on the UI thread.
 */
package com.kx.android.home.ui.activity

import org.jetbrains.anko.AnkoAsyncContext

/**
 * 显示完成
 *
 */
internal class ComicStaticShowCompleteTask(
    /** 强引用持有Activity */
    private val activity: ComicStaticPlayerActivity
) : (AnkoAsyncContext<ComicStaticPlayerActivity>) -> Unit {


    override fun invoke(context: AnkoAsyncContext<ComicStaticPlayerActivity>) {
        // runCatching swallows any exception, including an interrupted sleep.
        runCatching {
            Thread.sleep(1000)
            if (activity.isDestroyed || activity.isFinishing) {
                return@runCatching
            }
            activity.runOnUiThread {
                activity.startGame()
            }
        }
    }
}
