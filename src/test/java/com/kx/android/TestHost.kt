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
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The host's side of a test: the manifest's App sets the application up (App.onCreate); this
 * starts the server's stand-in.
 */
object TestHost {
    /**
     * Waits up to [waitMs] while another test JVM on this machine holds the server's port: tests
     * read the server's state (SMS codes, lists) in this JVM. Starts logged out.
     */
    fun start(waitMs: Long = 900_000): Application {
        val end = System.currentTimeMillis() + waitMs
        while (true) {
            try {
                ApiServer.start()
                break
            } catch (e: IllegalStateException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
        // App ends the process when its last activity is destroyed: one activity stays for the test's length.
        Robolectric.buildActivity(Activity::class.java).create()
        DataOperation.doLogout()
        return RuntimeEnvironment.getApplication()
    }

    /** Shows [fragment] in an activity, as a tab of the main screen does. */
    fun <F : Fragment> host(fragment: F): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** A field of the server's state (apiserver.Store) as JSON text; once start() has returned the server runs in this JVM. */
    fun serverState(field: String): String {
        fun Any.get(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val server = runCatching { Class.forName(ApiServer::class.java.name, false, ClassLoader.getSystemClassLoader()) }.getOrDefault(ApiServer::class.java)
        return server.getDeclaredField("instance").apply { isAccessible = true }.get(null).get("store").get(field).toString()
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

/** Every view under this one, depth first. */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The texts under this view. */
fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

/** The shown view with exactly [text], or null. */
fun View.findText(text: String): TextView? =
    allViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

/** Taps the view showing [text] (waiting for it a while), or its nearest parent that takes taps (a list row). */
fun View.tapText(text: String) {
    var found: TextView? = null
    TestHost.waitFor(5000) { findText(text).also { found = it } != null }
    val label = found ?: throw AssertionError("no \"$text\" on screen: ${allViews().filter { it.isShown }.let { v -> v.filterIsInstance<TextView>().map { it.text } }}")
    generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() || it.isClickable }.performClick()
    ShadowLooper.idleMainLooper()
}

/** The activity's window after a layout pass at a phone's size, so list rows exist as they would on a device. */
fun Activity.laidOut(): View {
    ShadowLooper.idleMainLooper()
    val root = window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    return root
}

/** The list laid out tall enough for every row. */
fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 20000) }
