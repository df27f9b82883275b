/*
 * Serves the collection contract's model by forwarding each request to the shared
 * ApiRequester.INSTANCE with the caller's tag and callback. It keeps no state, so results reach
 * the caller only through the JsonCallback. The list call packs type and paging into
 * CollectionListParams, while deletion forwards caller-built CollectionParams unchanged.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.me.CollectionBean
import com.kx.android.repository.bean.me.params.CollectionListParams
import com.kx.android.usercenter.contract.CollectionContract
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * description: collection
 */
class CollectionModel : CollectionContract.Model {

    override fun getCollectionList(
        tag: Any,
        type: Int,
        page: Int,
        pageCut: Int,
        callback: JsonCallback<CollectionBean>
    ) {
        // pageCut is passed by name, so any CollectionListParams constructor parameters not given
        // here fall back to their defaults.
        ApiRequester.INSTANCE.getCollection(tag, CollectionListParams(type, page, pageCut = pageCut), callback)
    }

    override fun deleteCollection(tag: Any, json: CollectionParams, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.addCollection(tag, json, callback)
    }

}
