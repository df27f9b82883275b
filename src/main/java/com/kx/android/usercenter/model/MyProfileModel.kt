/*
 * Sends profile changes through ApiRequester.INSTANCE and hands back the updated LoginUserInfo
 * through the callback.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.usercenter.contract.MyProfileContract
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams

/**
 * description: setting
 */
class MyProfileModel : MyProfileContract.Model {

    /**
     * The caller builds the HttpParams, and they are forwarded without any changes.
     */
    override fun modifyInfo(tag: Any, params: HttpParams, callback: JsonCallback<LoginUserInfo>) {
        ApiRequester.INSTANCE.modifyInfo(tag, params, callback)
    }

}
