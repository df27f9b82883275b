/*
 * Shows the ASR error result popup for the scene at currentAsrPosition, without animation. It
 * attaches AsrErrorDismissCallback, so closing the popup leads to a retry or a continue.
 */
package com.kx.android.home.ui.activity

import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

internal class AsrErrorResultRunnable(val activity: ComicPlayerActivity): Runnable {
    override fun run() {
        // Exactly 1 chance left picks TYPE_ERROR_1, and any other value, including 0 or 2, picks
        // TYPE_ERROR_2.
        val asrResult = if (activity.comicSceneItemList[activity.currentAsrPosition].errorChance == 1)
            ComicPlayerAsrResultPopupView.TYPE_ERROR_1
        else
            ComicPlayerAsrResultPopupView.TYPE_ERROR_2
        XPopup.Builder(activity).popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(AsrErrorDismissCallback(this))
            .asCustom(
                ComicPlayerAsrResultPopupView(
                    this.activity,
                    // 剩一次机会为 -1，否则为 -2
                    asrResult
                )
            ).show()
    }

}
