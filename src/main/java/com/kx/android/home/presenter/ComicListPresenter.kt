/*
 * Loads a page of a drama's comic list through ComicListModel and forwards it to the attached
 * view. getNewList packs the drama id and page into ComicListParams and sends them with the view's
 * activity. The callback hides loading when the request finishes and passes the server's own error
 * code and message to onLoadingError. On success it delivers the opusList to showNewList.
 */
package com.kx.android.home.presenter

import com.kx.android.home.contract.ComicListContract
import com.kx.android.home.model.ComicListModel
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.android.repository.bean.home.params.ComicListParams
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class ComicListPresenter :
    BasePresenter<ComicListContract.Model, ComicListContract.View>(), ComicListContract
.Presenter {

    override fun createModel(): ComicListContract.Model {
        return ComicListModel()
    }

    // Runs only while a view is attached, and the callbacks report to the view captured here.
    override fun getNewList(dramaId: Int, page: Int) {
        val v = view
        if (v != null) {
            model?.getNewList(v.selfActivity, ComicListParams(dramaId, page),
                object : JsonCallback<ComicListBean>() {
                    override fun onFinish() {
                        super.onFinish()
                        v.hideLoading()
                    }

                    override fun onError(code: Int, msg: String?) {
                        v.onLoadingError(code,msg)
                    }

                    // A null response, body, data or opusList produces no call to the view. An
                    // empty list is replaced by emptyList(), and any other list is passed through
                    // unchanged.
                    override fun onSuccess(resp: Response<ComicListBean>?) {
                        resp?.let {
                            resp.body()?.let {
                                it.data?.let {
                                    it.opusList?.let {
                                        if (!it.isEmpty()) {
                                            v.showNewList(it)
                                            return
                                        }
                                        v.showNewList(emptyList())
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }
}
