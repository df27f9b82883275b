package com.kx.android

import android.app.Activity
import android.app.Application
import apiserver.ApiServer
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The host's side of a test: the manifest's App sets the application up (App.onCreate); this
 * starts the server's stand-in.
 */
object TestHost {
    fun start(): Application {
        ApiServer.start()
        // App ends the process when its last activity is destroyed: one activity stays for the test's length.
        Robolectric.buildActivity(Activity::class.java).create()
        return RuntimeEnvironment.getApplication()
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

    /** Logs in through the real login API and keeps the user as the login screen does; fails when the login fails. */
    fun login(phone: String = "13800000001", password: String = "123456") {
        var done = false
        ApiRequester.INSTANCE.loginByPassword(phone, LoginByPasswordParams(phone, password), object : JsonCallback<LoginUserInfo>() {
            override fun onSuccess(response: Response<LoginUserInfo>) {
                val info = response.body().data.userInfo
                DataOperation.saveUserAuth(info.password)
                DataOperation.saveUserInfo(GsonFactory.getGson().fromJson(GsonFactory.getGson().toJson(info), UserInfo::class.java))
                done = true
            }

            override fun onError(code: Int, msg: String?) = throw AssertionError("login failed: $msg")
        })
        waitFor { done }
        check(done) { "login timed out" }
    }
}
