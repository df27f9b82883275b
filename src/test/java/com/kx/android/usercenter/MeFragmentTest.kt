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

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @Before
    fun setUp() {
        LoginSteps.start()
    }

    @Test
    fun loggedOutTheTabAsksToLogInAndTheMenuOpensTheLoginScreen() {
        val activity = UcSteps.host(MeFragment())
        val root = UcSteps.screen(activity)
        assertEquals("未登录", root.findViewById<TextView>(R.id.tv_username).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_fans).visibility)
        UcSteps.tapText(root, "我的收藏")
        // doOrLogin posts event 0, which App answers with the login screen
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInTheTabShowsTheUserAndOpensTheMenu() {
        LoginSteps.logIn()
        val activity = UcSteps.host(MeFragment())
        val root = UcSteps.screen(activity)
        val name = root.findViewById<TextView>(R.id.tv_username)
        TestHost.waitFor { name.text.isNotEmpty() }
        assertEquals(DataOperation.getUserInfo()!!.name, name.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_fans).visibility)
        root.findViewById<TextView>(R.id.tv_follow).text.toString().toInt()
        UcSteps.tapText(UcSteps.screen(activity), "我的收藏")
        assertEquals(FavoritesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.fl_settings).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
