/*
 * Shows the same action bottom sheet as MoreOptionPopupView, reusing its layout, but with a fixed
 * delete prompt and ConfirmPopupView2 for the confirmation step. Edit calls onEdit at once. Delete
 * calls onDelete only after the user confirms in the second popup.
 */
package com.kx.baselibrary.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.kx.baselibrary.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

@SuppressLint("ViewConstructor")
class MoreOptionPopupView2(
    context: Context,
    val position: Int,
    var opusSeq: Int,
    private val callback: OnOptionListener? = null,
    private val canEdit: Boolean = false,
    extra: Int = 0
) : BottomPopupView(context), View.OnClickListener {
    override fun onCreate() {
        super.onCreate()
        // The edit row is wired and shown only when canEdit is true; otherwise only the delete row
        // reaches onClick.
        if (canEdit) {
            findViewById<LinearLayout>(R.id.ll_edit).run {
                setOnClickListener(this@MoreOptionPopupView2)
                this.isVisible = true
            }
        }
        findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener(this)
    }

    override fun getImplLayoutId() = R.layout.popup_more_option

    /**
     * Every click on a wired row dismisses the sheet after dispatching, whether or not a callback
     * was given.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_edit -> {
                callback?.onEdit(position, opusSeq)
            }

            R.id.ll_delete -> {
                // The confirm listener fires onDelete only on confirmation; the last argument is
                // null, so cancelling calls nothing here.
                ConfirmPopupView2(
                    context,
                    "确定要删除这个作品吗?",
                    "取消",
                    "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            callback?.onDelete(position, opusSeq)
                        }

                    },
                    null
                ).show()
            }
        }
        dismiss()
    }

    /**
     * The values passed are the constructor's position and the current opusSeq.
     */
    interface OnOptionListener {
        fun onEdit(position: Int, opusSeq: Int)
        fun onDelete(position: Int, opusSeq: Int)
    }
}
