package com.kx.android.diary

import com.kx.android.TestHost
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/** Shared steps of the diary tests: calls to the server. */
object DiaryTestSupport {

    /** A raw JSON call to the server stand-in, as the given user (headers of the current login). */
    fun post(path: String, json: String): String {
        var body: String? = null
        OkGo.post<String>("https://api.service.example/$path").upJson(json)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    body = response.body()
                }
            })
        TestHost.waitFor { body != null }
        return body!!
    }
}
