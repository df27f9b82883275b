/*
 * Centered pause popup that may fill the whole display. Every one of its three registered views
 * dismisses it. Only `ll_close` first tells the optional listener to close.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import com.kx.android.home.R
import com.kx.baselibrary.utils.DisplayUtil
import com.lxj.xpopup.core.CenterPopupView

class ComicPlayerPausePopupView(
    context: Context,
    val listener: ComicPlayerPauseViewListener? = null
) : CenterPopupView(context), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.rl_root).setOnClickListener(this)
        findViewById<View>(R.id.ll_close).setOnClickListener(this)
        findViewById<View>(R.id.ll_continue).setOnClickListener(this)

    }

    override fun getImplLayoutId(): Int = R.layout.popup_comic_player_pause

    /**
     * Tapping `rl_root` or `ll_continue` only dismisses. A null listener makes `ll_close` behave
     * the same way.
     */
    override fun onClick(v: View?) {

        if (v?.id == R.id.ll_close) {
            listener?.onClose()
        }
        dismiss()
    }

    override fun getMaxWidth(): Int = DisplayUtil.getDisplayWidth()

    override fun getMaxHeight(): Int = DisplayUtil.getDisplayHeight()

    /**
     * Callback raised just before dismissal when the close view is tapped.
     */
    interface ComicPlayerPauseViewListener {
        fun onClose()
    }
}
