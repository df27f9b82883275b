/*
 * Requests the newest comic list by forwarding the caller's ComicListParams unchanged to
 * ApiRequester.getComicNewList. The tag and callback pass straight through, so the response
 * reaches only the callback.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.ComicListContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.android.repository.bean.home.params.ComicListParams
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * 漫画列表
 *
 */
class ComicListModel : ComicListContract.Model {
    override fun getNewList(tag: Any, json: ComicListParams, callback: JsonCallback<ComicListBean>) {
        ApiRequester.INSTANCE.getComicNewList(tag, json, callback)
    }
}
