/*
 * A response handler for PublicStudy requests that does nothing on success or error, so the result
 * is discarded.
 */
package com.kx.android.home.ui.activity

import com.kx.android.repository.bean.home.PublicStudy
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class PublicStudyCallback: JsonCallback<PublicStudy>() {
    override fun onError(code: Int, msg: String?) {}     //可以根据实际情况重试操作并提示用户
    override fun onSuccess(response: Response<PublicStudy>) {}
}
