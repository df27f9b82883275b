/*
 * Uploads a comic work by passing the caller's prepared HttpParams straight to
 * ApiRequester.postComicOpus, and the response goes to the callback.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.PostComicOpusContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.PostComicOpusBean
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams

class PostComicOpusModel: PostComicOpusContract.Model {
    override fun upload(tag: Any, params: HttpParams, callback: JsonCallback<PostComicOpusBean>) {
        ApiRequester.INSTANCE.postComicOpus(tag, params, callback)
    }
}
