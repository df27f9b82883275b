/*
 * Runs when the score popup is dismissed and resumes the player only if it is paused, leaving any
 * other play state untouched.
 */
package com.kx.android.home.ui.activity

import xyz.doikki.videoplayer.player.VideoView

internal class ResumePlayerRunnable(private val parent: ContinueScorePopupRunnable): Runnable {
    override fun run() {            //继续，如果播放状态为暂停
        if (parent.activity.getBinding().player.currentPlayState == VideoView.STATE_PAUSED) // 4 is paused
            parent.activity.getBinding().player.resume()                          //记得等这个弹窗消失恢复播放
    }

}
