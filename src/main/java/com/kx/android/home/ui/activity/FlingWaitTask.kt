/*
 * A background task started through Anko async that sleeps one second and then clears the
 * activity's isFlingNeedWait flag.
 */
package com.kx.android.home.ui.activity

import org.jetbrains.anko.AnkoAsyncContext

// 等待 1 秒后解除滑动等待
internal class FlingWaitTask(private val listener: ComicPlayerActivity.GestureListener): (AnkoAsyncContext<ComicPlayerActivity.GestureListener>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<ComicPlayerActivity.GestureListener>) {
        try {
            Thread.sleep(1000)
            this.listener.activity.isFlingNeedWait = false
        } catch (e: Exception) {
            // If the sleep throws, isFlingNeedWait stays set and isFlingNeedWaitError is raised
            // instead.
            this.listener.activity.isFlingNeedWaitError = true
        }
    }
}
