/*
 * Defines the MVP contract for the works on a user's profile page. searchUserId stays nullable
 * from the Presenter through to the Model, and the View receives each page.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface UserProfileOpusContract {
    interface Model : BaseModel {
        fun getOpusList(
            tag: Any, searchUserId: Int?,
            page: Int, callback: JsonCallback<UserProfileOpusBean>
        )
    }

    interface Presenter {
        fun getOpusList(searchUserId: Int?, page: Int)
    }

    interface View : BaseView {
        fun showOpusList(data: List<UserProfileOpusBean.DataBean.OpusListBean>)
    }
}
