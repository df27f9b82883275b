/*
 * Hides the soft keyboard from the popup's view just before the popup is dismissed, then runs
 * SimpleCallback's default dismissal step.
 */
package com.kx.android.home.ui.fragment.comic

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.KeyboardUtils

internal class OnClickPopupCallbackA : SimpleCallback() {

    override fun beforeDismiss(popupView: BasePopupView) {
        KeyboardUtils.hideSoftInput(popupView)
        super.beforeDismiss(popupView)
    }
}
