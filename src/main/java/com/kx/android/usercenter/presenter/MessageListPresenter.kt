/*
 * Loads one page of notices of a given type through the model from createModel and hands them to
 * the view; the request is skipped when the view or the model is null. Loading is hidden in
 * onFinish, and errors go to onLoadingError with the callback's own code.
 */
package com.kx.android.usercenter.presenter

import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.contract.MessageListContract
import com.kx.android.usercenter.model.MessageListModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class MessageListPresenter : BasePresenter<MessageListContract.Model, MessageListContract.View>(),
    MessageListContract.Presenter {
    override fun createModel(): MessageListContract.Model = MessageListModel()

    override fun getMessageList(noticeType: Int, page: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return

        model.getMessageList(
            view.selfActivity,
            noticeType,
            page,
            object : JsonCallback<MessageList>() {
                override fun onSuccess(response: Response<MessageList>?) {
                    // A null noticeList shows nothing. Otherwise the boolean is true for a
                    // non-empty page and false for an empty one, which gets emptyList().
                    response?.body()?.data?.noticeList?.let {
                        if (it.size > 0) {
                            view.showList(it, true)
                        } else {
                            view.showList(emptyList(), false)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    view.hideLoading()
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(code, msg)
                }

            })
    }
}
