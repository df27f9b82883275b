/*
 * Runs after the ASR error popup closes and sends the activity either back to retry or on to
 * continue.
 */
package com.kx.android.home.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 没达到分数这里会重试
 */
internal class AsrErrorDismissCallback(private val parent: AsrErrorResultRunnable): SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // An errorChance of 1 or more retries, while 0 or less continues.
        if (parent.activity.comicSceneItemList[parent.activity.currentAsrPosition].errorChance >= 1)
            parent.activity.onSceneAsrRetry()
        else
            parent.activity.onSceneAsrContinue()
    }

}
