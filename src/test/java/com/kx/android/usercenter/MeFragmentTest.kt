/*
 * Checks the Me tab hosted alone in an activity, logged out and logged in. Logged out, it shows a
 * placeholder name, hides the fans row and sends menu taps to the login screen. Logged in, it
 * shows the stored user's name and follow counts from the server and opens the menu's screens.
 * Started activities are only recorded by Robolectric, and each is read back in the order it was
 * started.
 */
package com.kx.android.usercenter

import android.view.View
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.ui.activity.FavoritesActivity
import com.kx.android.usercenter.ui.activity.SettingActivity
import com.kx.android.usercenter.ui.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.laidOut
import com.kx.android.tapText

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    @Test
    fun loggedOutTheTabAsksToLogInAndTheMenuOpensTheLoginScreen() {
        val activity = TestHost.host(MeFragment())
        val root = activity.laidOut()
        // A logged-out user gets the placeholder name instead of an empty field.
        assertEquals("未登录", root.findViewById<TextView>(R.id.tv_username).text.toString())
        // The follow and fan counts are hidden entirely when logged out.
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_fans).visibility)
        root.tapText("我的收藏")
        // doOrLogin posts event 0, which App answers with the login screen
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInTheTabShowsTheUserAndOpensTheMenu() {
        TestHost.login()
        val activity = TestHost.host(MeFragment())
        val root = activity.laidOut()
        val name = root.findViewById<TextView>(R.id.tv_username)
        // The name is filled in after the fragment loads, so the test waits for text before
        // comparing.
        TestHost.waitFor { name.text.isNotEmpty() }
        assertEquals(DataOperation.getUserInfo()!!.name, name.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_fans).visibility)
        // the seeded user follows two and is followed by two
        TestHost.waitFor { root.findViewById<TextView>(R.id.tv_follow).text == "2" }
        assertEquals("2", root.findViewById<TextView>(R.id.tv_follow).text.toString())
        assertEquals("2", root.findViewById<TextView>(R.id.tv_fans).text.toString())
        activity.laidOut().tapText("我的收藏")
        // Robolectric's nextStartedActivity removes the intent it returns, so the next check sees
        // only what the settings tap starts.
        assertEquals(FavoritesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.fl_settings).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
