/*
 * Bottom sheet with two actions. Report opens a nested ReportPopupView whose chosen type is
 * forwarded to the caller's OnReportCallback. Feedback posts IndexToActivityEvent.FEEDBACK on the
 * default EventBus. A click on either row then closes this sheet.
 */
package com.kx.android.diary.ui

import android.content.Context
import android.view.View
import com.kx.android.diary.R
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.view.popup.ReportPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus

class DiaryPlayerMorePopupView(context: Context,val callback: OnReportCallback) : BottomPopupView(context),
    View.OnClickListener {

    interface OnReportCallback{
        fun onReport(type: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_diary_player_more
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ll_report).setOnClickListener(this)
        findViewById<View>(R.id.ll_feedback).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_report){
            XPopup.Builder(context)
                .asCustom(ReportPopupView(context,object : ReportPopupView.OnReportCallback {
                    override fun onReport(type: Int) {
                        callback.onReport(type)
                    }
                }))
                .show()
        }
        // Feedback is posted only when DataOperation.doOrLogin(true) returns true.
        if (v?.id == R.id.ll_feedback && DataOperation.doOrLogin(true)){
            EventBus.getDefault().post(IndexToActivityEvent(IndexToActivityEvent.FEEDBACK))
        }
        // This runs after both branches, so the sheet closes even while the report popup is
        // opening or when feedback was not posted.
        dismiss()
    }
}
