package com.kx.android.home

import android.app.Application
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.repository.emoticon.EmoticonManager
import java.io.File

/** The host as App sets it up for the home screens: server, emoticon pack, and a device that plays every source. */
fun startHome(): Application {
    val app = TestHost.start()
    EmoticonManager.INSTANCE.init(app)
    TestHost.waitFor { File(app.filesDir, "emoticon/config.json").exists() }
    Device.playsMedia(60_000)
    return app
}
