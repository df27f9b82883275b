package com.kx.android.home.comic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.kx.android.TestHost
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** What the comic tests share: the host, a microphone the user allowed, media the device can play, a login as the login screen does it. */
object ComicFlows {
    fun start() {
        val started = TestHost.start()
        shadowOf(started).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    fun login(phone: String = "13800000001", password: String = "123456") {
        var done = false
        ApiRequester.INSTANCE.loginByPassword(this, LoginByPasswordParams(phone, password), object : JsonCallback<LoginUserInfo>() {
            override fun onSuccess(response: Response<LoginUserInfo>) {
                val info = response.body().data.userInfo
                DataOperation.saveUserAuth(info.password)
                DataOperation.saveUserInfo(GsonFactory.getGson().fromJson(GsonFactory.getGson().toJson(info), UserInfo::class.java))
                done = true
            }

            override fun onError(code: Int, error: String) {
                done = true
            }
        })
        TestHost.waitFor { done }
    }

    private val open = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { open.add(it) }.get()

    /** Launches the activity the given one started last, as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("nothing was started from ${from.javaClass.simpleName}")
        if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}")
        return Robolectric.buildActivity(cls, intent).setup().also { open.add(it) }
    }

    /** Closes every screen a test opened, so none keeps listening to the shared players and event bus. */
    fun closeAll() {
        open.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        open.clear()
    }

    /** Runs the clock forward in small steps (players poll and media complete on the main looper). */
    fun play(ms: Long, stop: () -> Boolean = { false }) {
        var t = 0L
        while (t < ms && !stop()) {
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            t += 100
        }
    }

    fun <T : View> FragmentActivity.find(id: Int): T = findViewById(id)
}
