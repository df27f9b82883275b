/*
 * Fetches one page of messages of a given notice type through ApiRequester.INSTANCE, returning the
 * result only through the callback.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.repository.bean.me.params.MessageListParams
import com.kx.android.usercenter.contract.MessageListContract
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * description: 消息列表
 */
class MessageListModel : MessageListContract.Model {

    override fun getMessageList(tag: Any, noticeType: Int, page: Int, callback: JsonCallback<MessageList>) {
        // noticeType and page are passed positionally, so their order must match
        // MessageListParams.
        val params = MessageListParams(noticeType, page)
        ApiRequester.INSTANCE.getMessageList(tag, params, callback)
    }
}
