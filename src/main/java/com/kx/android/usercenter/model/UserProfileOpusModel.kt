package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.android.repository.bean.me.params.UserProfileOpusParams
import com.kx.android.usercenter.contract.UserProfileOpusContract
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * description: 查看作者主页作品
 */

class UserProfileOpusModel : UserProfileOpusContract.Model {

    /**
     * searchUserId may be null; it is passed unchanged into UserProfileOpusParams.
     */
    override fun getOpusList(tag: Any, searchUserId: Int?, page: Int, callback: JsonCallback<UserProfileOpusBean>) {
        // searchUserId is named, so any UserProfileOpusParams fields not given here keep their
        // defaults.
        ApiRequester.INSTANCE.getUserProfileOpus(tag, UserProfileOpusParams(page, searchUserId = searchUserId), callback)
    }

}
