/*
 * Bottom popup offering report and feedback actions; any click on either entry closes it.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import com.kx.android.home.R
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.view.popup.ReportPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus

/**
 * 描述： 绘本更多操作
 */
class OpusMorePopupView(context: Context, val callback: OnReportCallback) : BottomPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_opus_more
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ll_report).setOnClickListener(this)
        findViewById<View>(R.id.ll_feedback).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            // Feedback posts an IndexToActivityEvent only when DataOperation.doOrLogin(true)
            // returns true; otherwise nothing is posted.
            if (id == R.id.ll_feedback && DataOperation.doOrLogin(true)) {
                EventBus.getDefault().post(IndexToActivityEvent(IndexToActivityEvent.FEEDBACK))
            }
            if (id == R.id.ll_report) {
                // Report opens a ReportPopupView and forwards the type it reports to the callback
                // given to this popup.
                XPopup.Builder(this@OpusMorePopupView.context).asCustom(ReportPopupView(this@OpusMorePopupView.context, object : ReportPopupView.OnReportCallback {
                    override fun onReport(type: Int) {
                        callback.onReport(type)
                    }
                })).show()
            }
        }
        // Runs for every click, so this popup is dismissed right after the report popup is opened.
        dismiss()
    }

    /**
     * 描述：举报回调
     */
    interface OnReportCallback {
        /**
         * Receives the report type from ReportPopupView unchanged.
         */
        fun onReport(type: Int)
    }
}
