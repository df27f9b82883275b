/*
 * Shows a report dialog that lists three fixed reasons in a RecyclerView and allows one choice at
 * a time. Tapping a row marks it as the only selected item and enables the post button. Posting
 * passes the selected item's code to OnReportCallback, then closes the dialog. onCreate depends on
 * binding, which getContentView assigns.
 */
package com.kx.baselibrary.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.baselibrary.R
import com.kx.baselibrary.databinding.PopupReportBinding
import com.kx.baselibrary.utils.GlideUtil

class ReportPopupView(
    context: Context,
    private val callback: OnReportCallback?
) : BaseCustomPopupView(context),
    OnItemClickListener,
    View.OnClickListener {
    /**
     * Assigned in getContentView; it must be set before onCreate touches rvContent or tvPost.
     */
    private lateinit var binding: PopupReportBinding
    /**
     * Rows are added in the same order they reach the adapter, so a clicked row's position indexes
     * this list directly.
     */
    private val list = mutableListOf<FeedbackItem>()
    override fun getContentView(): View {
        binding = PopupReportBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onCreate() {
        val adapter = FeedbackItemAdapter()
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        // The codes 1, 2 and 3 are the values onReport receives.
        list.add(FeedbackItem(1, "该作品包含色情、暴露等内容", false))
        list.add(FeedbackItem(2, "该作品包含血腥、暴力等内容", false))
        list.add(FeedbackItem(3, "该作品包含恐怖、残酷等内容", false))
        adapter.setList(list)
        adapter.setOnItemClickListener(this)
        binding.tvPost.setOnClickListener(this)
    }

    /**
     * Clears every flag before setting one, so at most one item is selected. A full refresh
     * redraws all rows' icons.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        list.forEach {
            it.isSelected = false
        }
        list[position].isSelected = true
        adapter.notifyDataSetChanged()
        binding.tvPost.isEnabled = true
    }

    /**
     * Only one item can be selected, so onReport runs at most once. With nothing selected, the
     * click only dismisses.
     */
    override fun onClick(v: View?) {
        if (v == binding.tvPost) {
            list.forEach {
                if (it.isSelected) {
                    callback?.onReport(it.code)
                }
            }
            dismiss()
        }
    }

    override fun isShowClose(): Boolean {
        return true
    }

    interface OnReportCallback {
        fun onReport(type: Int)
    }

    /**
     * isSelected is mutable so that onItemClick can toggle it in place.
     */
    class FeedbackItem(
        val code: Int,
        val title: String,
        var isSelected: Boolean
    )

    class FeedbackItemAdapter :
        BaseQuickAdapter<FeedbackItem, BaseViewHolder>(R.layout.item_popup_report) {
        /**
         * Chooses the selected or unselected icon from isSelected, so after notifyDataSetChanged
         * the icons match the list.
         */
        override fun convert(holder: BaseViewHolder, item: FeedbackItem) {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            if (item.isSelected) {
                GlideUtil.loadImage(ivSelect.context, R.mipmap.ic_list_selected, ivSelect)
            } else {
                GlideUtil.loadImage(ivSelect.context, R.mipmap.ic_list_unselected, ivSelect)
            }
            holder.setText(R.id.tv_title, item.title)
        }
    }
}
