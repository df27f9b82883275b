/*
 * Checks three things on the settings, about and feedback screens. Logout is offered only to a
 * logged-in user and logs them out. The about row opens a screen that shows the version. Feedback
 * cannot be sent until a category is picked. Each screen is built directly by Robolectric after
 * TestHost.start, and login state is read back from DataOperation.
 */
package com.kx.android.usercenter

import android.view.View
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.ui.activity.AboutActivity
import com.kx.android.usercenter.ui.activity.FeedbackActivity
import com.kx.android.usercenter.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.kx.android.laidOut
import com.kx.android.tapText

@RunWith(RobolectricTestRunner::class)
class SettingsFeedbackTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    @Test
    fun logoutIsOfferedOnlyWhenLoggedInAndLogsOut() {
        // Built before any login, so the logout button must be hidden.
        val loggedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.btn_logout).visibility)
        TestHost.login()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val logout = activity.findViewById<View>(R.id.btn_logout)
        assertEquals(View.VISIBLE, logout.visibility)
        // The click logs out and closes settings before it returns; both are checked with no wait.
        logout.performClick()
        assertFalse(DataOperation.isLogin())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutOpensFromSettingsAndShowsTheVersion() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.ll_about).performClick()
        // Robolectric records the started intent rather than launching it, and the about screen is
        // built from that intent.
        val intent = shadowOf(settings).nextStartedActivity
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        assertEquals("v1.1.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun feedbackNeedsACategoryAndIsSentToTheServer() {
        TestHost.login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val post = activity.findViewById<View>(R.id.tv_post)
        LoginSteps.type(activity.findViewById(R.id.et_content), "播放时没有声音")
        LoginSteps.type(activity.findViewById(R.id.et_contact), "13800000001")
        // Content and contact are filled, yet posting stays disabled until a category is chosen.
        assertFalse(post.isEnabled)
        activity.laidOut().tapText("播放问题")
        assertTrue(post.isEnabled)
        post.performClick()
        // Sending goes to the server, so the screen is polled until it closes, and only then is
        // the thanks toast checked.
        TestHost.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }
}
