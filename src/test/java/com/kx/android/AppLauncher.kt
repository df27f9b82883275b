package com.kx.android

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.system.exitProcess

/**
 * The start command (see README): runs the app in Robolectric from its launcher and acts as its
 * user with the steps in -Dsteps ("tap:同意;wait:2;back"), printing the screen after each; where
 * native graphics is available each screen is also saved as target/app-start/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        // The server's stand-in runs in this JVM (steps read the SMS codes it sends): while another run holds its port, this waits.
        TestHost.start()
        // Frames run on the device's clock, which Device.settle keeps in step with real time: an animation lasts its time.
        ShadowChoreographer.setPaused(true)
        val device = Device().launch()
        val png = System.getProperty("robolectric.graphicsMode") == "NATIVE"
        var n = 0
        fun show() {
            println(device.screen())
            if (png) device.png(File("target/app-start/%02d-%s.png".format(n++, device.top?.javaClass?.simpleName)))
        }
        show()
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $step")
            try {
                device.step(step)
            } catch (e: IllegalStateException) {
                println("  (${e.message})")
            }
            if (device.top == null) return println("== the app has ended (its last screen finished)")
            show()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val os = System.getProperty("os.name").lowercase().let { if (it.startsWith("mac")) "mac" else if (it.startsWith("win")) "windows" else "linux" }
            val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
            if (AppLauncher::class.java.getResource("/native/$os/$arch/") != null) System.setProperty("robolectric.graphicsMode", "NATIVE")
            // bindService to a service of the app's manifest creates it and hands its onBind binder to the connection, as Android does.
            System.setProperty("robolectric.bindRealServices", "true")
            // The screen is the output: the app's HTTP log (java.util.logging, INFO) stays out of it.
            Logger.getLogger("").level = Level.WARNING
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
