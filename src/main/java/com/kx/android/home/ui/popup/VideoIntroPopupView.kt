/*
 * Side drawer popup that shows a title and introduction text passed in at construction, with a
 * close icon that dismisses it.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kx.android.home.R
import com.kx.baselibrary.utils.DisplayUtil
import com.lxj.xpopup.core.DrawerPopupView

/**
 *  描述： 视频电影介绍弹窗
 */
class VideoIntroPopupView(
    context: Context,
    private val title: String,
    private val intro: String
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_intro
    }

    override fun onCreate() {
        super.onCreate()
        val root = findViewById<LinearLayout>(R.id.ll_root)
        // Drawer width is 55% of the display width, truncated to whole pixels.
        root.layoutParams.width = (DisplayUtil.getDisplayWidth() * 0.55f).toInt()
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // The texts are set once here, from the values given to the constructor.
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = intro
    }
}
