/*
 * Serves the follow contract's model by forwarding follow actions and follow-list queries to
 * ApiRequester.INSTANCE. It keeps no state, and results arrive only through the JsonCallback.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.FollowBean
import com.kx.android.repository.bean.me.params.FollowListParams
import com.kx.android.usercenter.contract.FollowContract
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * description: follow
 */
class FollowModel : FollowContract.Model {

    override fun followUser(tag: Any, userId: Int, followFlag: Int, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.followUser(tag, userId, followFlag, callback)
    }

    override fun getList(tag: Any, type: Int, userId: Int, page: Int, callback: JsonCallback<FollowBean>) {
        // Parameters are positional, so their order must match FollowListParams; no page size is
        // sent from here.
        ApiRequester.INSTANCE.getFollowList(tag, FollowListParams(type, userId, page), callback)
    }
}
