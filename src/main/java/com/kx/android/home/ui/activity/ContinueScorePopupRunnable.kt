/*
 * Shows the score popup with the star count from a shared Ref.IntRef and dismisses it after 2200
 * ms. After the dismiss it hands off to ResumePlayerRunnable.
 */
package com.kx.android.home.ui.activity

import com.kx.android.home.ui.popup.ComicPlayerScorePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import kotlin.jvm.internal.Ref
import kotlin.math.max

// 展示得分弹窗，消失后恢复播放
internal class ContinueScorePopupRunnable(val activity: ComicPlayerActivity , private val currentStar: Ref.IntRef): Runnable {
    override fun run() {
        XPopup.Builder(this@ContinueScorePopupRunnable.activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .asCustom(
                ComicPlayerScorePopupView(
                    this@ContinueScorePopupRunnable.activity,
                    // 至少一颗星
                    max(1, this@ContinueScorePopupRunnable.currentStar.element)
                )
            ).show().delayDismissWith(2200, ResumePlayerRunnable(this))
    }
}
