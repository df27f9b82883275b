package com.kx.android.home

import android.app.Application
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.repository.emoticon.EmoticonManager

/** The host as App sets it up for the home screens: server, emoticon pack, and a device that plays every source. */
fun startHome(): Application {
    val app = TestHost.start()
    // App.onCreate installs the emoticon pack: wait until its config is written.
    TestHost.waitFor { EmoticonManager.INSTANCE.getDefaultIcon() != null }
    Device.playsMedia(60_000)
    return app
}
