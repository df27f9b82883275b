/*
 * Shows the bingo-type result popup with no animation when run. Whenever that popup is dismissed,
 * the callback calls the activity's onSceneAsrContinue, so the flow continues only after the popup
 * closes.
 */
package com.kx.android.home.ui.activity

import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 显示录音评测结果
 * [ComicStaticPlayerActivity.onSceneAsrSuccess]
 *
 */
internal class ComicStaticAsrSuccessTask(
    /** 强引用持有Activity */
    private val activity: ComicStaticPlayerActivity
) : Runnable {

    override fun run() {
        XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    activity.onSceneAsrContinue()
                }
            }).asCustom(ComicPlayerAsrResultPopupView(activity, ComicPlayerAsrResultPopupView.TYPE_BINGO)).show()
    }
}
