/*
 * Receives the result of the publicStudy request. Both the success and error handlers are empty,
 * so the response has no effect.
 */
package com.kx.android.home.ui.activity

import com.kx.android.repository.bean.home.PublicStudy
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

/**
 * publicStudy 接口回调，结果不做处理
 */
class ComicStaticPublicStudyCallback : JsonCallback<PublicStudy>() {


    override fun onSuccess(response: Response<PublicStudy>?) {

    }

    override fun onError(code: Int, msg: String?) {

    }
}
