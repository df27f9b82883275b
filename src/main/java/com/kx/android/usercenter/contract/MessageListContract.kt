/*
 * Defines the MVP contract for paged notice lists of one notice type. The View receives each page
 * and a flag saying whether more pages can load.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.me.MessageList
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface MessageListContract {
    interface Model : BaseModel {
        fun getMessageList(
            tag: Any,
            noticeType: Int,
            page: Int,
            callback: JsonCallback<MessageList>
        )

    }
    interface Presenter {
        fun getMessageList(noticeType: Int, page: Int)
    }
    interface View : BaseView {
        fun showList(data: List<MessageList.DataBean.NoticeListBean>, canLoadMore: Boolean)
    }
}
