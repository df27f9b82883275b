/*
 * Loads one page of diary columns. getColumnList sends the request through DiaryColumnModel, using
 * the view's context as the request tag, and turns the callback into view updates. On success the
 * list is shown, on failure the error is reported, and loading is hidden when the request
 * finishes.
 */
package com.kx.android.diary.presenter

import com.kx.android.diary.contract.DiaryColumnContract
import com.kx.android.diary.model.DiaryColumnModel
import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class DiaryColumnPresenter : BasePresenter<DiaryColumnContract.Model, DiaryColumnContract.View>()
    , DiaryColumnContract.Presenter {

    override fun createModel(): DiaryColumnContract.Model {
        return DiaryColumnModel()
    }

    override fun getColumnList(property: Int, page: Int) {
        // If no view is attached, no request is made.
        view?.let { v ->
            model?.apply {
                getColumnList(v.selfContext, property, page, object : JsonCallback<DiaryColumnBean>() {
                    override fun onFinish() {
                        super.onFinish()
                        v.hideLoading()
                    }

                    override fun onSuccess(response: Response<DiaryColumnBean>?) {
                        // A null response, body, data or list, or an empty list, all fall through
                        // to showColumnList(emptyList()), so a successful call always hands the
                        // view a list.
                        response?.body()?.data?.opusList?.let {
                            if (it.isNotEmpty()){
                                v.showColumnList(it)
                                return
                            }
                        }
                        v.showColumnList(emptyList())
                    }

                    override fun onError(code: Int, msg: String?) {
                        v.onLoadingError(code, msg)
                    }
                })
            }
        }
    }

}
