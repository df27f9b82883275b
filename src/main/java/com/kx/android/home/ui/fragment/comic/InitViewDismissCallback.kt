/*
 * When the popup closes, cancels the OkGo requests tagged with this callback instance, so requests
 * must use this same object as their tag.
 */
package com.kx.android.home.ui.fragment.comic

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo

internal class InitViewDismissCallback: SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        OkGo.getInstance().cancelTag(this@InitViewDismissCallback)
    }
}
