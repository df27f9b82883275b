/*
 * Loads pages of the user's own works filtered by media type and deletes a single work, with the
 * model from createModel making the requests and the view receiving the results. Each method
 * returns early, sending nothing, when the view or the model is null. Both error paths pass -1 to
 * onLoadingError rather than the callback's code. Only the list request hides loading, in
 * onFinish.
 */
package com.kx.android.usercenter.presenter

import android.util.Log

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusList
import com.kx.android.usercenter.contract.CreationContract
import com.kx.android.usercenter.model.CreationModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class CreationPresenter : BasePresenter<CreationContract.Model, CreationContract.View>(),
    CreationContract.Presenter {
    override fun createModel(): CreationContract.Model {
        return CreationModel()
    }

    override fun getOpusList(mediaType: Int, pageStart: Int, pageCut: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.getOpusList(
            view.selfContext,
            mediaType,
            pageStart,
            pageCut,
            object : JsonCallback<OpusList>() {
                override fun onSuccess(response: Response<OpusList>?) {
                    // Plain let (not ?.let) means a missing body or opusData still reaches this
                    // block as null, so it lands in the else branch just like an empty list.
                    response?.body()?.data?.opusData.let {
                        if (!it.isNullOrEmpty()) {
                            Log.d("CreationPresenter", "onSuccess() canLoad:true")
                            // The second argument is true only when the page had items, which the
                            // log calls canLoad; an empty or null page passes false with a fresh
                            // empty ArrayList.
                            view.showList(it!!, true)
                        } else {
                            Log.d("CreationPresenter", "onSuccess() canLoad:false")
                            view.showList(ArrayList(), false)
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

    override fun deleteOpus(position: Int, mediaType: Int, opusSeq: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return
        model.deleteOpus(
            view.selfActivity,
            mediaType,
            opusSeq,
            object : JsonCallback<BaseResult>() {
                override fun onSuccess(response: Response<BaseResult>?) {
                    response?.body()?.let {
                        // A non-zero code leaves the item in the view and reports nothing.
                        if (it.code == 0) {
                            view.onOpusDeleted(position)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1, msg)
                }

            })
    }
}
