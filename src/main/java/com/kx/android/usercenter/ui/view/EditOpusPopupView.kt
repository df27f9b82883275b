/*
 * Bottom sheet that offers edit and delete for one work and reports the choice over the default
 * EventBus. Edit posts an EditOpusEvent at once. Delete first opens a confirmation popup and posts
 * a DeleteOpusEvent, which carries the list position for the subscriber, only if the user
 * confirms.
 */
package com.kx.android.usercenter.ui.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.kx.android.usercenter.R
import com.kx.android.usercenter.event.DeleteOpusEvent
import com.kx.android.usercenter.event.EditOpusEvent
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus

class EditOpusPopupView(
    context: Context,
    val position: Int,
    val mediaType: Int,
    val opusSeq: Int
) :
    BottomPopupView(context), View.OnClickListener {

    override
    protected fun onCreate() {
        super.onCreate()
        findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener(this)
    }

    override fun getImplLayoutId() = R.layout.popup_edit_opus

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.ll_edit -> {
                    Log.d("EditOpusPopupView","onClick() called")
                    EventBus.getDefault().post(EditOpusEvent(mediaType, opusSeq))
                }
                R.id.ll_delete -> {
                    ConfirmPopupView(context, "确定要删除这个作品吗?", "取消", "确定", {
                        EventBus.getDefault().post(DeleteOpusEvent(position, mediaType, opusSeq))
                    }, null).show()


                }
            }
        }
        // Runs after every click, so this sheet closes even while the delete confirmation is still
        // open.
        dismiss()

    }
}
