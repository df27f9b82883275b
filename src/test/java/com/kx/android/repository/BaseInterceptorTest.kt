/*
 * Checks that BaseInterceptor turns a server reply with an error code into a failed call and logs
 * the user out. OkHttp runs interceptors in the order they are added, so BaseInterceptor sees
 * every reply the second interceptor builds in-process. No request leaves the machine. Local
 * storage is set up before each test so DataOperation can read and write the login.
 */
package com.kx.android.repository

import org.robolectric.RuntimeEnvironment
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.android.repository.interceptor.BaseInterceptor
import com.kx.baselibrary.utils.AppUtil
import io.paperdb.Paper
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BaseInterceptor on a reply of the app's server, answered in-process behind it in OkHttp's chain. */
@RunWith(RobolectricTestRunner::class)
class BaseInterceptorTest {

    @Before
    fun setUp() {
        // DataOperation keeps the login through Paper, which needs a context before its first read
        // or write.
        AppUtil.init(RuntimeEnvironment.getApplication())
        Paper.init(RuntimeEnvironment.getApplication())
    }

    /**
     * The lambda interceptor ends the chain by returning a 200 reply with the given JSON body.
     * BaseInterceptor therefore judges only the JSON, never the HTTP status.
     */
    private fun call(reply: String): Response = OkHttpClient.Builder()
        .addInterceptor(BaseInterceptor())
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json;charset=utf-8".toMediaType())).build()
        }
        .build()
        .newCall(Request.Builder().url("https://api.service.example/user/userInfo/info").post("{}".toRequestBody()).build())
        .execute()

    @Test
    fun aKeyErrorLogsTheUserOut() {
        DataOperation.saveUserAuth("token")
        DataOperation.saveUserInfo(UserInfo().apply { id = 7 })
        assertTrue(DataOperation.isLogin())
        // Code 3 is the case under test. BaseInterceptor raises an IOException carrying the
        // reply's msg, so execute throws instead of returning.
        val e = assertThrows(IOException::class.java) { call("""{"code":3,"msg":"KEY已失效"}""") }
        assertEquals("KEY已失效", e.message)
        // Both the auth and the user are cleared, because isLogin needs both.
        assertFalse(DataOperation.isLogin())
    }
}
