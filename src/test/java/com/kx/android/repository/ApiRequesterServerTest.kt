package com.kx.android.repository

import apiserver.ApiServer
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.interceptor.BaseInterceptor
import com.kx.android.repository.interceptor.DomainInterceptor
import com.kx.android.repository.interceptor.SignInterceptor
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.AppUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.paperdb.Paper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A real ApiRequester call, through OkGo with the interceptors App installs, answered by the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiRequesterServerTest {

    private var user: LoginUserInfo? = null
    private var error: String? = null

    @Before
    fun setUp() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppUtil.init(app)
        Paper.init(app)
        OkGo.getInstance().init(app).setOkHttpClient(
            OkHttpClient.Builder().addInterceptor(SignInterceptor()).addInterceptor(DomainInterceptor())
                .addInterceptor(BaseInterceptor()).build()
        ).setRetryCount(1)
    }

    private fun login(phone: String, password: String) {
        ApiRequester.INSTANCE.loginByPassword(this, LoginByPasswordParams(phone, password), object : JsonCallback<LoginUserInfo>() {
            override fun onSuccess(response: Response<LoginUserInfo>) {
                user = response.body()
            }

            override fun onError(code: Int, error: String) {
                this@ApiRequesterServerTest.error = error
            }
        })
        val deadline = System.currentTimeMillis() + 20_000
        while (user == null && error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun loginWithTheRightPasswordGetsTheUser() {
        login("13800000001", "123456")
        assertEquals(null, error)
        assertEquals(0, user!!.code)
        assertEquals(10001, user!!.data.userInfo.id)
    }

    @Test
    fun aWrongPasswordGetsTheServersMessage() {
        login("13800000001", "wrong")
        assertEquals(null, user)
        assertEquals(true, error!!.isNotEmpty())
    }
}
