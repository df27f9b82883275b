/*
 * A response handler that ignores both success and error, for requests whose BaseResult the caller
 * does not use.
 */
package com.kx.android.home.ui.activity

import com.kx.android.repository.bean.BaseResult
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class EmptyBaseResultCallback: JsonCallback<BaseResult>() {
    override fun onError(code: Int, msg: String?) {}     //可以根据实际情况重试操作并提示用户
    override fun onSuccess(response: Response<BaseResult>) {}

}
