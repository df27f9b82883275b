package com.kx.android.repository

import org.robolectric.RuntimeEnvironment
import com.kx.android.repository.bean.event.IndexToActivityEvent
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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

    private val events = mutableListOf<IndexToActivityEvent>()

    @Subscribe
    fun onIndex(event: IndexToActivityEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        AppUtil.init(RuntimeEnvironment.getApplication())
        Paper.init(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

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
    fun codeZeroIsASuccessWithTheWholeBody() {
        val reply = """{"code":0,"msg":"ok","data":{"userInfo":{"id":7}}}"""
        assertEquals(reply, call(reply).body!!.string())
    }

    @Test
    fun otherCodesBecomeTheServerMessage() {
        val e = assertThrows(IOException::class.java) { call("""{"code":2,"msg":"密码错误"}""") }
        assertEquals("密码错误", e.message)
    }

    @Test
    fun codeFiveOpensLoginAndPassesTheReplyOn() {
        assertEquals(200, call("""{"code":5,"msg":"请重新登录"}""").code)
        assertEquals(listOf(IndexToActivityEvent.LOGIN), events.map { it.type })
    }

    @Test
    fun aKeyErrorLogsTheUserOut() {
        DataOperation.saveUserAuth("token")
        DataOperation.saveUserInfo(UserInfo().apply { id = 7 })
        assertTrue(DataOperation.isLogin())
        val e = assertThrows(IOException::class.java) { call("""{"code":3,"msg":"KEY已失效"}""") }
        assertEquals("KEY已失效", e.message)
        assertFalse(DataOperation.isLogin())
    }
}
