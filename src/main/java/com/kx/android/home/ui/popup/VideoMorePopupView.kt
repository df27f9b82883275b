/*
 * Side drawer popup with a report entry that opens VideoReportPopupView and passes the reported
 * type to an optional callback; every click closes the drawer.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.kx.android.home.R
import com.kx.baselibrary.utils.DisplayUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView

/**
 * 描述： 视频更多弹窗
 */
class VideoMorePopupView(context: Context, private val callback: OnReportCallback?) : DrawerPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_more
    }

    override fun onCreate() {
        super.onCreate()
        val root = findViewById<LinearLayout>(R.id.ll_root)
        root.layoutParams.width = (DisplayUtil.getDisplayWidth() * 0.55f).toInt()
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.ll_report).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            if (id == R.id.ll_report) {
                XPopup.Builder(this@VideoMorePopupView.context).asCustom(VideoReportPopupView(this@VideoMorePopupView.context, object : VideoReportPopupView.OnReportCallback {
                    override fun onReport(type: Int) {
                        // The callback may be null, in which case the report type is dropped.
                        callback?.run { onReport(type) }
                    }
                })).show()
            }
        }
        // Runs for the close icon and the report entry alike, closing this drawer right after the
        // report popup is shown.
        dismiss()
    }

    /**
     * 描述：举报回调
     */
    interface OnReportCallback {
        /**
         * Receives the report type from VideoReportPopupView unchanged.
         */
        fun onReport(type: Int)
    }
}
