/*
 * Shows the star-score popup for the item just evaluated. After the popup's timed dismissal, it
 * decides how the player moves on.
 */
package com.kx.android.home.ui.activity

import com.kx.android.home.entity.event.ComicStaticToNextEvent
import com.kx.android.home.ui.popup.ComicPlayerScorePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 显示评测得分后继续
 * [ComicStaticPlayerActivity.onSceneAsrContinue]
 *
 */
internal class ComicStaticSceneAsrContinueTask(
    /** 强引用持有Activity */
    private val activity: ComicStaticPlayerActivity
) : Runnable {

    override fun run() {
        // The star count comes from the item at currentAsrPosition and is raised to at least 1, so
        // a score of 0 still shows one star.
        val popupView = XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .asCustom(
                ComicPlayerScorePopupView(
                    activity,
                    activity.comicSceneItemList[activity.currentAsrPosition].starNum.coerceAtLeast(1)
                )
            ).show()
        // After 2200 ms the popup closes. A scene with a video background, or auto-play, posts an
        // event to advance; otherwise the swipe hint appears so the user pages on.
        popupView.delayDismissWith(2200L) {

            // 判断当前场景是否有动画
            if (activity.sceneList[activity.currentScenePosition].sceneVideoBackground != null || activity.isAutoPlay) {
                // 有动画或自动播放，直接进入下一个场景
                activity.postEvent(ComicStaticToNextEvent(true))
            } else {
                // 否则显示滑动引导
                activity.toggleFlingHint(true)
            }
        }
    }
}
