/*
 * Defines the MVP contract for follow and fan lists and for following or unfollowing a user. The
 * companion constants supply the values for the Model's type and followFlag arguments.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.FollowBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface FollowContract {
    interface Model : BaseModel {
        fun getList(
            tag: Any, type: Int, userId: Int, page: Int,
            callback: JsonCallback<FollowBean>
        )

        fun followUser(
            tag: Any,
            userId: Int,
            followFlag: Int,
            callback: JsonCallback<BaseResult>
        )

    }

    interface Presenter {
        /**
         * userId is nullable here but an Int in Model.getList, so a null must become a concrete id
         * before the Model is called.
         */
        fun getList(type: Int, userId: Int?, page: Int)
        fun followUser(userId: Int, followFlag: Int)
    }

    interface View : BaseView {
        fun showList(data: List<FollowBean.DataBean.UserListBean>)
    }

    /**
     * There are two separate constant pairs: follow flags for followUser and list types for
     * getList. TYPE_UNSUBSCRIBE and TYPE_LIST_FOLLOW are both 1, so only the parameter a constant
     * is passed into tells them apart.
     */
    companion object {
        const val TYPE_UNSUBSCRIBE = 1
        const val TYPE_SUBSCRIBE = 0
        const val TYPE_LIST_FOLLOW = 1
        const val TYPE_LIST_FANS = 2

    }
}
