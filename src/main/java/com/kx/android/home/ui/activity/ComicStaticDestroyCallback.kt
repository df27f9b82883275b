/*
 * Receives the response to the call made when the courseware page closes or exits. The success and
 * error handlers are both empty.
 */
package com.kx.android.home.ui.activity

import com.kx.android.repository.bean.BaseResult
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

/**
 * 课件页面关闭或退出直接调用接口
 */
class ComicStaticDestroyCallback : JsonCallback<BaseResult>() {

    override fun onSuccess(response: Response<BaseResult>?) {

    }

    override fun onError(code: Int, msg: String?) {

    }
}
