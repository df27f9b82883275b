/*
 * Shows a full-screen report sheet that lists three fixed reasons in a RecyclerView, lets the user
 * pick one, and passes that reason's code to the optional callback when the post button is tapped.
 * addInnerContent inflates and binds the layout first, so binding is ready when onCreate runs.
 * onCreate then fills the shared list, which the adapter draws and the click handlers change. The
 * selection is kept in each item's isSelected flag, not in the adapter.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.databinding.PopupReportVideoBinding
import com.kx.baselibrary.utils.GlideUtil
import com.lxj.xpopup.impl.FullScreenPopupView

class VideoReportPopupView(context: Context, private val callback: OnReportCallback?) : FullScreenPopupView(context), OnItemClickListener, View.OnClickListener {

    interface OnReportCallback {
        fun onReport(type: Int)
    }

    /**
     * isSelected is mutable because the single-choice state is stored on the items themselves, and
     * code is the value that onReport receives.
     */
    class FeedbackItem(val code: Int, val title: String, var isSelected: Boolean)

    private lateinit var binding: PopupReportVideoBinding
    private val list: MutableList<FeedbackItem> = ArrayList()

    override fun addInnerContent() {
        // The view is inflated with attachToRoot false and then added by hand, so binding exists
        // before onCreate reads rvContent and tvPost.
        val view: View = LayoutInflater.from(context).inflate(implLayoutId, fullPopupContainer, false)
        binding = PopupReportVideoBinding.bind(view)
        fullPopupContainer.addView(view)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_report_video
    }

    override fun onCreate() {
        val adapter = FeedbackItemAdapter()
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        // onReport receives codes 1, 2 and 3. The order of this list is also the adapter position
        // order that onItemClick indexes.
        list.add(FeedbackItem(1, "该作品包含色情、暴露等内容", false))
        list.add(FeedbackItem(2, "该作品包含血腥、暴力等内容", false))
        list.add(FeedbackItem(3, "该作品包含恐怖、残酷等内容", false))
        adapter.setList(list)
        adapter.setOnItemClickListener(this)
        binding.tvPost.setOnClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every flag is cleared before the tapped one is set, so at most one item is selected. For
        // example, tapping position 2 after position 0 leaves only code 3 selected.
        for (item in list) {
            item.isSelected = false
        }
        list[position].isSelected = true
        // The whole list is refreshed so that the row selected before also redraws with its
        // unselected icon.
        adapter.notifyDataSetChanged()
        binding.tvPost.isEnabled = true
    }

    class FeedbackItemAdapter : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(R.layout.item_popup_video_report) {
        override fun convert(holder: BaseViewHolder, item: FeedbackItem) {
            val view = holder.getView<ImageView>(R.id.iv_select)
            if (item.isSelected) {
                GlideUtil.loadImage(view.context, R.mipmap.ic_list_selected, view)
            } else {
                GlideUtil.loadImage(view.context, R.mipmap.ic_list_unselected, view)
            }
            holder.setText(R.id.tv_title, item.title)
        }

    }

    override fun onClick(v: View?) {
        if (v == binding.tvPost) {
            // At most one item can be selected, so onReport fires at most once. If none is
            // selected, it is not called, but the popup still dismisses.
            for (item in list) {
                if (item.isSelected) {
                    callback?.onReport(item.code)
                }
            }
            dismiss()
        }
    }

}
