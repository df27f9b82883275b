/*
 * Collects user feedback: the user picks one of four categories from a single-choice list, types
 * content and contact details, and posts them through ApiRequester. The activity's list of
 * FeedbackItem objects is the shared state. onItemClick flips isSelected on its entries,
 * FeedbackItemAdapter draws the icon for each row from that flag, and checkEnableSend reads it
 * together with both text fields to enable or disable the send button. Text watchers on both
 * fields and every item click re-run that check, so the button tracks each edit.
 */
package com.kx.android.usercenter.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.FeedbackParam
import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivityFeedbackBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.GlideUtil
import com.lzy.okgo.model.Response

/**
 * description 意见反馈
 */
class FeedbackActivity: BaseViewBindingActivity<ActivityFeedbackBinding>(), OnItemClickListener {
    /**
     * Holds the category rows in display order. The adapter is given this list, and the send
     * handler turns a selected row's index into the request type.
     */
    val list: MutableList<FeedbackItem> = ArrayList()
    override fun init() {
        setWhiteStatusBar()
        binding.etContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableSend()
            }

        })
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableSend()

                // Shows the current length against 200. For example, 12 characters gives "12/200";
                // the 200 is only displayed here.
                binding.tvCount.text = "${s?.length}/200"
            }

        })
        val adapter = FeedbackItemAdapter()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        binding.rvContent.isNestedScrollingEnabled = false
        // Each code equals the row's index plus one. The send handler relies on this when it
        // builds type from the index.
        list.add(FeedbackItem(1, "播放问题",false))
        list.add(FeedbackItem(2, "产品建议",false))
        list.add(FeedbackItem(3, "内容建议",false))
        list.add(FeedbackItem(4, "其他",false))
        adapter.setList(list)
        adapter.setOnItemClickListener(this)
        binding.tvPost.setOnClickListener {
            // onItemClick keeps at most one row selected, so this loop sends at most one request.
            // For example, 产品建议 at index 1 is sent as type 2, matching its code.
            list.forEachIndexed { index, feedbackItem ->
                if (feedbackItem.isSelected) {
                    val content = binding.etContent.text.toString()
                    val contact = binding.etContact.text.toString()
                    val param = FeedbackParam(type = index + 1, content = content,
                        phoneNumber = contact,
                        userName = "")
                    ApiRequester.INSTANCE.feedBack(this, param, object : JsonCallback<BaseResult>() {
                        override fun onSuccess(response: Response<BaseResult>?) {
                            response?.body()?.let {
                                // Code 0 closes the screen. The server's msg is toasted whether or
                                // not the code is 0.
                                if(it.code==0){
                                    finish()
                                }
                                toast(it.msg)
                            }
                        }

                        // On a failed request only the message is shown, and the screen stays open
                        // with its input intact.
                        override fun onError(code: Int, msg: String?) {
                            toast(msg)
                        }
                    })
                }
            }
        }
    }

    /**
     * Enables sending only when content and contact are both non-empty and a category is selected.
     * For example, text in both fields with no category chosen leaves the button disabled.
     */
    private fun checkEnableSend() {
        var hasSelected = false
        list.forEach {
            if (it.isSelected) {
                hasSelected = true
            }
        }
        binding.tvPost.isEnabled =
            !(binding.etContent.length()==0||binding.etContact.length()==0||!hasSelected)
    }

    override fun initBinding(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)

    class FeedbackItemAdapter :
        BaseQuickAdapter<FeedbackItem, BaseViewHolder>(R.layout.item_feedback) {
        // Loads the selected or unselected icon according to the row's flag. Rows only redraw when
        // the adapter is told to refresh, which onItemClick does for every row.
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

    class FeedbackItem(val code: Int, val title: String, var isSelected: Boolean)

    /**
     * Toggles the tapped row and clears all others, giving a single choice that can also be none.
     * Tapping an already selected row deselects it, which disables sending.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        list.forEachIndexed { index, feedbackItem ->
            if (index == position) {
                list[position].isSelected = list[position].isSelected.not()
            } else {
                feedbackItem.isSelected = false
            }
        }
        /**
         * The full refresh below is needed because two rows can change at once: the old selection
         * and the new one.
         */
        checkEnableSend()
        //刷新全部
        adapter.notifyDataSetChanged()
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

}
