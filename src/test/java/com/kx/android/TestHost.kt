package com.kx.android

import android.app.Application
import apiserver.ApiServer
import com.kx.android.repository.interceptor.BaseInterceptor
import com.kx.android.repository.interceptor.DomainInterceptor
import com.kx.android.repository.interceptor.SignInterceptor
import com.kx.baselibrary.utils.AppUtil
import com.kx.baselibrary.utils.SPUtil
import com.lzy.okgo.OkGo
import io.paperdb.Paper
import okhttp3.OkHttpClient
import org.litepal.LitePal
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The host's side of a test: starts the server's stand-in and sets the application up as App's
 * main process does (App itself joins the build with the start; then this shrinks to the server).
 */
object TestHost {
    fun start(): Application {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppUtil.init(app)
        OkGo.getInstance().init(app).setOkHttpClient(
            OkHttpClient.Builder().addInterceptor(SignInterceptor()).addInterceptor(DomainInterceptor())
                .addInterceptor(BaseInterceptor()).build()
        ).setRetryCount(1)
        Paper.init(app)
        SPUtil.getInstance().init(app)
        LitePal.initialize(app)
        return app
    }

    /** Runs the main looper until [done] holds (network replies arrive from OkHttp's threads). */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper()
    }
}
