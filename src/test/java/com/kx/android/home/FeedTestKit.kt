package com.kx.android.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The host as App sets it up for the home screens: server, emoticon pack, and a media player that
 * knows every source (Robolectric's MediaPlayer plays only sources it is told about).
 */
fun startHome(): Application {
    val app = TestHost.start()
    EmoticonManager.INSTANCE.init(app)
    TestHost.waitFor { File(app.filesDir, "emoticon/config.json").exists() }
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    return app
}

/** Logs in through the real login API and keeps the user as the login screen does. */
fun loginAs(phone: String = "13800000001", password: String = "123456") {
    var done = false
    ApiRequester.INSTANCE.loginByPassword(phone, LoginByPasswordParams(phone, password), object : JsonCallback<LoginUserInfo>() {
        override fun onSuccess(response: Response<LoginUserInfo>) {
            val info = response.body().data.userInfo
            DataOperation.saveUserAuth(info.password)
            DataOperation.saveUserInfo(GsonFactory.getGson().fromJson(GsonFactory.getGson().toJson(info), UserInfo::class.java))
            done = true
        }

        override fun onError(code: Int, msg: String) = throw AssertionError(msg)
    })
    TestHost.waitFor { done }
}

/** Every view under [root] (depth first). */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The texts shown under [root]. */
fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }
