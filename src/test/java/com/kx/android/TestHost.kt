package com.kx.android

import android.app.Activity
import android.app.Application
import apiserver.ApiServer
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
}
