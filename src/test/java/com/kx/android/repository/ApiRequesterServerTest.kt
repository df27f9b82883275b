package com.kx.android.repository

import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.TestHost
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A real ApiRequester call, through OkGo with the interceptors App installs, answered by the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiRequesterServerTest {

    private var user: LoginUserInfo? = null
    private var error: String? = null

    @Before
    fun setUp() {
        TestHost.start()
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
        TestHost.waitFor { user != null || error != null }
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
