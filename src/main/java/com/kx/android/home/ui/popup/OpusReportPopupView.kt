/*
 * Custom popup with no content view that always asks for a close button.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import com.kx.baselibrary.view.popup.BaseCustomPopupView

class OpusReportPopupView(context: Context) : BaseCustomPopupView(context) {

    override fun getContentView(): View? {
        return null
    }

    /**
     * Delegates to isShowCloseFlag, which returns true.
     */
    override fun isShowClose(): Boolean? {
        return isShowCloseFlag()
    }

    //是否显示关闭按钮
    fun isShowCloseFlag(): Boolean {
        return true
    }
}
