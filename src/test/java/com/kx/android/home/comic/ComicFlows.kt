package com.kx.android.home.comic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.kx.android.Device
import com.kx.android.TestHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** What the comic tests share: the host, a microphone the user allowed, media the device plays. */
object ComicFlows {
    fun start() {
        val started = TestHost.start()
        shadowOf(started).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Device.playsMedia(300)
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
