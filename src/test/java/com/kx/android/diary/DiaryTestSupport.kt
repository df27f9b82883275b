package com.kx.android.diary

import android.view.View
import java.net.BindException
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kx.android.TestHost
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Shared steps of the diary tests: log in as the login screen does, host a fragment, find views, call the server. */
object DiaryTestSupport {

    /** TestHost.start(), waiting while another worktree's test JVM holds port 443 (its server has another certificate). */
    fun start() {
        val deadline = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                TestHost.start()
                break
            } catch (e: IllegalStateException) {
                if (generateSequence<Throwable>(e) { it.cause }.none { it is BindException } || System.currentTimeMillis() > deadline) throw e
                Thread.sleep(2000)
            }
        }
        DataOperation.doLogout()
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

            override fun onError(code: Int, msg: String?) {
                throw AssertionError("login failed: $msg")
            }
        })
        TestHost.waitFor { done }
    }

    /** The device's media player knows every clip as [ms] long (Robolectric's player needs told). */
    fun mediaIsKnown(ms: Int = 3000) {
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT)
        }
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(ms, 0) }
    }

    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Every view under [root] that passes [test], depth first. */
    fun views(root: View, test: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (test(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the nearest clickable view holding exactly [text] (popups included: they live in the window's decor). */
    fun tap(root: View, text: String) {
        val find = { views(root) { it is android.widget.TextView && it.text.toString() == text && it.isShown } }
        TestHost.waitFor(5000) { find().isNotEmpty() }
        val label = views(root) { it is android.widget.TextView && it.text.toString() == text && it.isShown }.firstOrNull()
            ?: throw AssertionError("no \"$text\" on screen: " +
                views(root) { it is android.widget.TextView && it.isShown }.map { (it as android.widget.TextView).text })
        generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
        ShadowLooper.idleMainLooper()
    }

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
