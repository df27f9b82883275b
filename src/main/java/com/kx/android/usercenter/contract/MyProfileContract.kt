/*
 * Defines the MVP contract for editing the user's profile. The Presenter builds the request from
 * the edited UserInfo and any picked image paths, and the Model sends it as HttpParams.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams

interface MyProfileContract {
    interface Model : BaseModel {
        /**
         * The Model's callback yields a LoginUserInfo, while View.onUpdate takes a UserInfo, so
         * the result has to be mapped between the two.
         */
        fun modifyInfo(
            tag: Any,
            params: HttpParams,
            callback: JsonCallback<LoginUserInfo>
        )
    }

    interface View : BaseView {
        fun onUpdate(userInfo: UserInfo)
    }

    interface Presenter {
        /**
         * avatarPath and coverPath, when not null, are turned by the presenter into request
         * parameters.
         */
        fun modifyInfo(avatarPath: String?, coverPath: String?, userInfo: UserInfo)

    }
}
