/*
 * Bottom sheet that shows the given title and intro text, with a close view that dismisses it and
 * a height capped at 70% of the screen.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kx.android.home.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class ComicIntroPopupView(context: Context, val title:String?,val intro:String?) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_title).text = title

        findViewById<TextView>(R.id.tv_intro).text = intro

    }

    override fun getImplLayoutId(): Int = R.layout.popup_comic_intro

    /**
     * Caps the sheet at 70% of the screen height, truncated to whole pixels; for example, a 2000
     * px screen gives 1400 px.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * .7f).toInt()


}
