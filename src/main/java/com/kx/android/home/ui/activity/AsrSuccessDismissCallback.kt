/*
 * Moves scene playback on through onSceneAsrContinue once the success popup is dismissed, with no
 * retry branch.
 */
package com.kx.android.home.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class AsrSuccessDismissCallback(private val parent: AsrSuccessResultRunnable): SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        this.parent.activity.onSceneAsrContinue()
    }

}
