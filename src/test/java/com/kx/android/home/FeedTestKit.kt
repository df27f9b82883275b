package com.kx.android.home

import android.app.Application
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

/** The host as App sets it up for the home screens: server, emoticon pack, and a device that plays every source. */
fun startHome(): Application {
    val app = TestHost.start()
    // App.onCreate installs the emoticon pack: wait until its config is written.
    TestHost.waitFor { EmoticonManager.INSTANCE.getDefaultIcon() != null }
    Device.playsMedia(60_000)
    return app
}

/** Audio opus [seq]'s details as the server holds them now, through the app's own API call. */
fun opusDetails(seq: Int = 101): OpusDetails.DataBean.OpusDetailsBean {
    var d: OpusDetails.DataBean.OpusDetailsBean? = null
    ApiRequester.INSTANCE.getOpusDetails("opusDetails", seq, 1, object : JsonCallback<OpusDetails>() {
        override fun onSuccess(response: Response<OpusDetails>) {
            d = response.body().data.opusDetails
        }

        override fun onError(code: Int, msg: String) = throw AssertionError(msg)
    })
    TestHost.waitFor { d != null }
    return d!!
}
