/*
 * Loads a page of the user's collected works and removes single collected items, with the model
 * from createModel making the requests and the view showing the results. Both methods first read
 * the view and the model, and return without any request if either is null. The list request hides
 * loading in onFinish and sends failures to onLoadingError. The delete request shows the server's
 * message as a toast instead, and never touches the loading state.
 */
package com.kx.android.usercenter.presenter

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.me.CollectionBean
import com.kx.android.usercenter.contract.CollectionContract
import com.kx.android.usercenter.model.CollectionModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.model.Response

class CollectionPresenter : BasePresenter<CollectionContract.Model, CollectionContract.View>(),
    CollectionContract.Presenter {
    override fun createModel(): CollectionContract.Model = CollectionModel()

    override fun getCollectionList(type: Int, page: Int, pageCut: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.getCollectionList(
            view.selfContext,
            type,
            page,
            pageCut,
            object : JsonCallback<CollectionBean>() {
                override fun onSuccess(response: Response<CollectionBean>?) {
                    // When opusData is null nothing is shown at all; a non-empty list is passed as
                    // it stands, and an empty one is replaced by emptyList().
                    response?.body()?.data?.opusData?.let {
                        if (it.size > 0) {
                            view.showCollectionList(it)
                        } else {
                            view.showCollectionList(emptyList())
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

    override fun deleteCollection(position: Int, opusType: Int, opusSeq: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.deleteCollection(
            view.selfActivity,
            CollectionParams(opusType, opusSeq, 1),
            object : JsonCallback<BaseResult>() {
                override fun onSuccess(response: Response<BaseResult>?) {
                    response?.body()?.let {
                        // Only code 0 tells the view to drop the item at position, so the list
                        // keeps it on any other code; the toast below still shows the server
                        // message either way.
                        if (it.code == 0) {
                            view.onDeleteCollection(position)
                        }
                        ToastUtil.show(it.msg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.show(msg)
                }

            })
    }
}
