/*
 * Asks the model for one page of a user's works and always hands the view a list on success, or
 * the error code and message on failure. The view is captured once, when the request is made.
 */
package com.kx.android.usercenter.presenter

import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.android.usercenter.contract.UserProfileOpusContract
import com.kx.android.usercenter.model.UserProfileOpusModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class UserProfileOpusPresenter:BasePresenter<UserProfileOpusContract.Model,UserProfileOpusContract.View>(),UserProfileOpusContract.Presenter {
    override fun createModel(): UserProfileOpusContract.Model {
        return UserProfileOpusModel()
    }

    override fun getOpusList(searchUserId:Int?,page:Int) {
        getView()?.let { view ->
            model?.getOpusList(view.selfContext,searchUserId,page,object :JsonCallback<UserProfileOpusBean>(){
                override fun onSuccess(response: Response<UserProfileOpusBean>?) {
                    val opusList=response?.body()?.data?.opusList
                    // A null response, body, data or list is treated like an empty result, so the
                    // view receives emptyList() and never null.
                    if(!opusList.isNullOrEmpty()){
                        view.showOpusList(opusList)
                    }else{
                        view.showOpusList(emptyList())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // The callback's own code is passed through unchanged, unlike the fixed -1
                    // used in UploadOpusPresenter.
                    view.onLoadingError(code,msg)
                }
            })
        }
    }
}
