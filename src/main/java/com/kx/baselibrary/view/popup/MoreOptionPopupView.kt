/*
 * Shows a bottom sheet of actions for one item, identified by the position and opusSeq passed in,
 * and reports the chosen action through OnOptionListener. Edit calls onEdit straight away. Delete
 * first opens a ConfirmPopupView and calls onDelete only when the user confirms. An optional
 * Bundle, read in onCreate, can replace the delete button label and the confirmation prompt.
 */
package com.kx.baselibrary.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.kx.baselibrary.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

@SuppressLint("ViewConstructor")
class MoreOptionPopupView(
    context: Context,
    val position: Int,
    var opusSeq: Int,
    private val callback: OnOptionListener? = null,
    private val canEdit: Boolean = false,
    private val extra: Bundle? = null
) : BottomPopupView(context), View.OnClickListener {
    /**
     * Default confirmation prompt. onCreate replaces it when extra is present, and that runs
     * before any click can reach onClick.
     */
    private var deleteConfirm: String = "确定要删除这个作品吗?"

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The edit row gets a listener and is shown only when canEdit is true, so in any other
        // case onClick never sees ll_edit.
        if (canEdit) {
            findViewById<LinearLayout>(R.id.ll_edit).run {
                setOnClickListener(this@MoreOptionPopupView)
                this.isVisible = true
            }
        }
        findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener(this)
        // Bundle.getString returns the given default when a key is missing, so either key can be
        // left out of the Bundle.
        extra?.run {
            findViewById<TextView>(R.id.tv_delete).text = getString("deleteBtn", "删除")
            deleteConfirm = getString("deleteConfirm", "确定要删除这个作品吗?")
        }
    }

    override fun getImplLayoutId() = R.layout.popup_more_option

    /**
     * The sheet is dismissed after either branch; a null callback means a click only closes the
     * sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_edit -> {
                callback?.onEdit(position, opusSeq)
            }

            R.id.ll_delete -> {
                ConfirmPopupView(
                    context,
                    deleteConfirm,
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
     * Both methods receive the constructor's position and the current opusSeq, which is a var and
     * may change after construction.
     */
    interface OnOptionListener {
        fun onEdit(position: Int, opusSeq: Int)
        fun onDelete(position: Int, opusSeq: Int)
    }
}
