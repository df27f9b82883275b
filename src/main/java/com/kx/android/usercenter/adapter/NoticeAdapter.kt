/*
 * Binds each notice into an item_notice_list row. It shows the message text and the notice time,
 * which is converted to a string and formatted by DateUtil.formatWhen. LoadMoreModule gives the
 * list the adapter library's paging support.
 */
package com.kx.android.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.R
import com.kx.baselibrary.utils.DateUtil

class NoticeAdapter :
    BaseQuickAdapter<MessageList.DataBean.NoticeListBean, BaseViewHolder>(R.layout.item_notice_list), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: MessageList.DataBean.NoticeListBean) {
        holder.setText(R.id.tv_date, DateUtil.formatWhen(item.time.toString()))
        holder.setText(R.id.tv_content, item.msg)
    }
}
