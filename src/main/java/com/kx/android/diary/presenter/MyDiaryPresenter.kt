/*
 * Drives the my-diary screen: getMyDiary fetches the user's diary list and deleteMyDiary removes
 * one entry, and each reports back to the view captured when it was called. The list request goes
 * straight to ApiRequester with the view's activity as the tag, while deletion goes through
 * MyDiaryModel.
 */
package com.kx.android.diary.presenter

import com.kx.android.diary.contract.MyDiaryContract
import com.kx.android.diary.model.MyDiaryModel
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.home.params.BasePageParams
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class MyDiaryPresenter : BasePresenter<MyDiaryContract.Model, MyDiaryContract.View>()
    , MyDiaryContract.Presenter {

    override fun createModel(): MyDiaryContract.Model {
        return MyDiaryModel()
    }

    override fun getMyDiary(pageStart: Int, pageCut: Int) {
        // The page is sent as BasePageParams(pageStart), and nothing is requested when no view is
        // attached.
        view?.let { v ->
            ApiRequester.INSTANCE.getMyDiaryList(v.selfActivity, BasePageParams(pageStart),
                object : JsonCallback<DiaryDetailBean>() {
                // Loading is hidden here once the request finishes, so the success and error
                // branches do not hide it themselves.
                override fun onFinish() {
                    super.onFinish()
                    v.hideLoading()
                }

                override fun onSuccess(response: Response<DiaryDetailBean>?) {
                    // A present list is shown as it is, and an empty one becomes emptyList(). A
                    // null body, data or list leaves the view without a showList call.
                    response?.body()?.data?.opusDiarys?.let {
                        if (it.isNotEmpty()) {
                            v.showList(it)
                        } else {
                            v.showList(emptyList())
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    v.onLoadingError(code, msg)
                }
            })
        }
    }

    /**
     * position is only echoed back to onMyDiaryDeleted so that the view removes the right row,
     * while opusSeq names the diary on the server.
     */
    override fun deleteMyDiary(position: Int, opusSeq: Int) {
        view?.run {
            // The row leaves the view only once the request succeeds; an error is reported to the view.
            model?.apply {
                deleteMyDiary(selfActivity, opusSeq, object : JsonCallback<BaseResult>() {
                    override fun onSuccess(response: Response<BaseResult>?) {
                        // this@run refers to the view captured by run, not the anonymous callback.
                        this@run.onMyDiaryDeleted(position)
                    }

                    override fun onError(code: Int, msg: String?) {
                        this@run.onLoadingError(code, msg)
                    }
                })
            }
        }
    }

}
