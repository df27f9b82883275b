/*
 * Loads pages of the user's comic books and deletes one by its opusSeq, with the model from
 * createModel making the requests and the view showing the results. Each method stops before any
 * request when the view or the model is null. Errors from both requests reach onLoadingError with
 * -1 in place of the callback's code. Only the list request hides loading when it finishes.
 */
package com.kx.android.usercenter.presenter

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.android.usercenter.contract.MyComicBookContract
import com.kx.android.usercenter.model.MyComicBookModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class MyComicBookPresenter :
    BasePresenter<MyComicBookContract.Model, MyComicBookContract.View>(),
    MyComicBookContract.Presenter {
    override fun createModel(): MyComicBookContract.Model {
        return MyComicBookModel()
    }

    override fun getMyComicBook(pageStart: Int, pageCut: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.getMyComicBook(
            view.selfContext,
            pageStart,
            pageCut,
            object : JsonCallback<MyComicBook>() {
                override fun onSuccess(response: Response<MyComicBook>?) {
                    // let runs even when body, data or opusList is null. isNullOrEmpty then routes
                    // null and empty alike to emptyList(), and its contract lets the list be
                    // passed as non-null.
                    response?.body()?.data?.opusList.let {
                        if (!it.isNullOrEmpty()) {
                            view.showMyComicBook(it)
                        } else {
                            view.showMyComicBook(emptyList())
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    view.hideLoading()
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1, msg)
                }

            })
    }

    override fun deleteMyComicBook(position: Int, opusSeq: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.deleteMyComicBook(
            view.selfActivity,
            opusSeq,
            object : JsonCallback<BaseResult>() {
                override fun onSuccess(response: Response<BaseResult>?) {
                    response?.body()?.let {
                        // Only code 0 removes the item at position from the view; other codes are
                        // dropped silently.
                        if (it.code == 0) {
                            view.onMyComicBookDeleted(position)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1, msg)
                }

            })
    }
}
