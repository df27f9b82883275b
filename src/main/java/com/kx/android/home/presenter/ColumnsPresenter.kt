/*
 * Fetches one page of a column's works through ColumnsModel and hands the result to the attached
 * view. createModel supplies the model that BasePresenter exposes as model. getColumnList captures
 * the view, passes its activity to the model together with a JsonCallback, and that callback
 * reports back to the same view: loading is hidden in onFinish, errors go to onLoadingError, and a
 * successful page is wrapped into ColumnListBean items.
 */
package com.kx.android.home.presenter

import com.kx.android.home.contract.ColumnsContract
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.android.home.model.ColumnsModel
import com.kx.android.repository.bean.home.ColumnList
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class ColumnsPresenter :
    BasePresenter<ColumnsContract.Model, ColumnsContract.View>(), ColumnsContract.Presenter {
    override fun createModel(): ColumnsContract.Model {
        return ColumnsModel()
    }

    /**
     * Does nothing when no view is attached, and the callbacks keep using the view captured here.
     */
    override fun getColumnList(columnId: Int, pageStart: Int) {
        val v = view
        if (v != null) {
            model?.getColumnList(
                v.selfActivity,
                columnId,
                pageStart,
                object : JsonCallback<ColumnList>() {


                    override fun onFinish() {
                        super.onFinish()
                        v.hideLoading()
                    }

                    // The server's error code is dropped and -1 is reported in its place.
                    override fun onError(code: Int, msg: String?) {
                        v.onLoadingError(-1, msg)
                    }

                    // If the response, body, data or opusList is null, showColumnList is not
                    // called at all.
                    override fun onSuccess(resp: Response<ColumnList>?) {
                        val temp = ArrayList<ColumnListBean>()
                        resp?.let {
                            resp.body()?.let {
                                it.data?.let {
                                    it.opusList?.let {
                                        // An empty page is reported with false. A page of three
                                        // works maps to three ColumnListBean entries and is
                                        // reported with true.
                                        if (it.isEmpty()) {
                                            v.showColumnList(temp, false)
                                            return
                                        }
                                        it.mapTo(temp) { ColumnListBean(it) }
                                        v.showColumnList(temp, true)
                                    }
                                }
                            }
                        }

                    }
                }
            )
        }
    }
}
