/*
 * Starts the speech recogniser core and checks which errors it reports through its callback. setUp
 * prepares the app utilities and Paper storage, then builds a core with a token. Reports arrive in
 * a blocking queue, so each test can wait up to five seconds for the callback. tearDown stops
 * recording and releases whichever core is current.
 */
package com.kx.android.lib.recorder

import com.alibaba.idst.nui.NativeNui
import com.kx.baselibrary.utils.AppUtil
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AsrCoreTest {
    /**
     * Results and errors are queued as text such as "error <code> <message>", so one string
     * comparison checks both code and message.
     */
    private val reports = LinkedBlockingQueue<String>()
    private lateinit var core: AsrCore

    @Before
    fun setUp() {
        AppUtil.init(RuntimeEnvironment.getApplication())
        Paper.init(RuntimeEnvironment.getApplication())
        start("token")
    }

    private fun start(token: String) {
        core = AsrCore(RuntimeEnvironment.getApplication(), token)
        core.setAsrCallBack(object : AsrCore.AsrCallback {
            override fun onAsrStart() {}
            override fun onAsrStop() {}
            override fun onAsrProcessResult(result: String) {}
            override fun onAsrResult(result: String) {
                reports.add("result $result")
            }

            override fun onAsrError(msg: String, code: Int) {
                reports.add("error $code $msg")
            }

            override fun onAsrVolume(db: Float) {}
        })
    }

    @After
    fun tearDown() {
        System.clearProperty(NativeNui.PHRASE_PROPERTY)
        core.stopRecording()
        core.doStop()
    }

    @Test
    fun silenceIsReportedAsANonFatalError() {
        core.startRecording()
        // With no phrase property set, nothing is heard, and code 0 comes with the message.
        assertEquals("error 0 没有检测到说话声音", reports.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun withoutAVoiceTokenRecordingReportsTheRefusal() {
        // Releases the first core before a second one replaces it.
        core.doStop()
        // What the players pass when no token was fetched.
        start("null")
        core.startRecording()
        assertEquals("error 240068 录音组件还没准备好：Token已过期", reports.poll(5, TimeUnit.SECONDS))
    }
}
