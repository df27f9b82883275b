/*
 * Side drawer popup whose share entries each call one OpusShareListener method and then close the
 * drawer.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.kx.android.home.R
import com.kx.baselibrary.utils.DisplayUtil
import com.lxj.xpopup.core.DrawerPopupView

/**
 * 描述： 播放器分享弹窗
 */
class PlayerSharePopupView(
    context: Context,
    private val callback: OpusShareListener
) : DrawerPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_share
    }

    override fun onCreate() {
        super.onCreate()
        val root = findViewById<LinearLayout>(R.id.ll_root)
        // The drawer takes 55% of the display width, so 1080 px gives 594 px.
        root.layoutParams.width = (DisplayUtil.getDisplayWidth() * 0.55f).toInt()
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.ll_qq).setOnClickListener(this)
        findViewById<View>(R.id.ll_wx).setOnClickListener(this)
        findViewById<View>(R.id.ll_pyq).setOnClickListener(this)
        findViewById<View>(R.id.ll_weibo).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            // The close icon matches no branch, so it only reaches dismiss below, and a null view
            // does the same.
            when (id) {
                R.id.ll_qq -> callback.onShareQQ()
                R.id.ll_wx -> callback.onShareWeiXin()
                R.id.ll_pyq -> callback.onShareTimeline()
                R.id.ll_weibo -> callback.onShareWeiBo()
            }
        }
        // Every click closes the drawer, after the listener call for share entries.
        dismiss()
    }

    /**
     * Implemented by the caller; each method maps to one share entry in the layout.
     */
    interface OpusShareListener {
        fun onShareQQ()
        fun onShareWeiXin()
        fun onShareTimeline()
        fun onShareWeiBo()
    }
}
