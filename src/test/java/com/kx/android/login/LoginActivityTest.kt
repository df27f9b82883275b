/*
 * Logs in through LoginActivity against the test server. tryLogin fills phone and password, checks
 * that the button is enabled and taps it. It waits until the screen finishes or a toast appears.
 * The right password closes the screen and stores user 10001 as logged in. The wrong one keeps the
 * screen open with the server's message, and a handler on the "HTTP" logger counts the login POSTs
 * to show the request went out once.
 */
package com.kx.android.login

import android.view.View
import com.kx.android.TestHost
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    private fun tryLogin(phone: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.btn_login)
        LoginSteps.type(activity.findViewById(R.id.et_phone_input_box), phone)
        LoginSteps.type(activity.findViewById(R.id.et_password_input_box), password)
        assertTrue(button.isEnabled)
        button.performClick()
        // Either way ends the wait: success finishes the screen, and a failure shows a toast.
        TestHost.waitFor { activity.isFinishing || ShadowToast.getLatestToast() != null }
        return activity
    }

    @Test
    fun theRightPasswordLogsInAndClosesTheScreen() {
        val activity = tryLogin("13800000001", "123456")
        assertTrue(activity.isFinishing)
        assertTrue(DataOperation.isLogin())
        assertEquals(10001, DataOperation.getUserInfo()!!.id)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysAndIsSentOnce() {
        // The app's HTTP log has a "--> POST url" line for each request sent.
        val sent = mutableListOf<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) {
                // Counts only login POSTs, so other requests in the same period are ignored.
                if (record.message.startsWith("--> POST") && record.message.contains("userLogin/login")) sent.add(record.message)
            }

            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("HTTP").addHandler(log)
        val activity = try {
            tryLogin("13800000001", "wrongpw")
        } finally {
            // Removed in finally so the handler stays off the shared logger even if the login
            // throws.
            Logger.getLogger("HTTP").removeHandler(log)
        }
        assertFalse(activity.isFinishing)
        assertFalse(DataOperation.isLogin())
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // One logged POST shows the failed login was sent only once.
        assertEquals(1, sent.size)
    }
}
