/*
 * Shows the TYPE_BINGO result popup with no animation after a passing recognition, and attaches
 * AsrSuccessDismissCallback so onSceneAsrContinue is called when it is dismissed.
 */
package com.kx.android.home.ui.activity

import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

internal class AsrSuccessResultRunnable(val activity: ComicPlayerActivity): Runnable{
    override fun run() {
        // This builds and shows a view, so it has to run on the UI thread.
        XPopup.Builder(this.activity).popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(AsrSuccessDismissCallback(this))
            .asCustom(
                ComicPlayerAsrResultPopupView(
                    this.activity,
                    ComicPlayerAsrResultPopupView.TYPE_BINGO
                )
            ).show()
    }

}
