/*
 * Records through the M4A recorder with a limit of 1000 ms and no stop call. The test checks that
 * the recorder stops by itself and reports start, then the saved file's full path, then stop, in
 * that order. With no error event, since any "error" entry would break the expected list.
 */
package com.kx.android.lib.recorder

import android.os.Looper
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager
import com.kx.baselibrary.utils.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RecorderManagerTest {

    @Test
    fun recordingStopsByItselfAtTheLimitAndSavesTheNamedFile() {
        AppUtil.init(RuntimeEnvironment.getApplication())
        // The recorder keeps the first application it saw (one per process on a device; one per test here).
        com.kx.android.lib.recorder.utils.RecorderUtil.init(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val recorder = RecorderFactory.getM4ARecorderInstance() as M4AMediaRecorderManager
        recorder.setSaveFileName("comment_voice.m4a")
        recorder.setStatusListener(object : RecorderStatusListener {
            override fun onStartRecording() { events.add("start") }
            override fun onStopRecording() { events.add("stop") }
            override fun onTimeChanged(millisecond: Long) {}
            override fun onVoiceVolume(volume: Int) {}
            override fun onRecordError(code: Int, errorMsg: String?) { events.add("error $code") }
            override fun onFileSaveSuccess(filePath: String?) { events.add("saved $filePath") }
            override fun onRecordData(data: ShortArray?, length: Int) {}
        })

        // The argument is the limit in milliseconds.
        recorder.startRecording(1000)
        assertTrue(recorder.isRecording)
        // The limit is measured on the wall clock: let it pass while the main looper runs.
        val end = System.currentTimeMillis() + 3000
        // A three-second wall-clock bound; each pass sleeps 50 ms and runs the main looper's clock
        // forward by the same amount.
        while (recorder.isRecording && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        // The recorder saves under its own folder in the cache directory, using the name set
        // above.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "recorder/comment_voice.m4a")
        assertEquals(listOf("start", "saved ${file.absolutePath}", "stop"), events)
        assertFalse(recorder.isRecording)
    }
}
