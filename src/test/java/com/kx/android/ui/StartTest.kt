/*
 * Drives app start through the Device helper: the first-run agreement and permission dialogs, the
 * main tabs, and an expired login. Each test starts the host and a fresh Device. laterRun stands
 * in for a previous run by clearing the first-run flag and granting permissions before launch.
 * Waits go through settle with a time limit and a condition on the top screen.
 */
package com.kx.android.ui

import android.Manifest
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.android.ui.activity.LaunchActivity
import com.kx.android.ui.activity.MainActivity
import com.kx.baselibrary.view.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Each test gets a new Device in setUp.
     */
    private lateinit var device: Device

    @Before
    fun setUp() {
        TestHost.start()
        device = Device()
    }

    /** A later run: agreement accepted and permissions held before. */
    private fun laterRun() {
        // The launch screen shows the agreement only while this flag is true.
        DataOperation.setFirstRun(false)
        // Granted on the object TestHost.start() returns, so the permission dialog does not appear
        // on launch.
        shadowOf(TestHost.start()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun firstRunAgreementThenPermissionsOpensTheThreeTabs() {
        device.launch()
        assertTrue(device.top is LaunchActivity)
        // Accept the agreement, dismiss the permission notice, then allow up to 5 s for the main
        // screen to take over.
        device.tap("同意").tap("知道了").settle(5000) { device.top is MainActivity }
        assertTrue(device.top is MainActivity)
        listOf("首页", "小日记", "我的").forEach { device.find(it) }
        // Going through the first run clears the flag, so the next launch counts as a later run.
        assertFalse(DataOperation.isFirstRun())
    }

    @Test
    fun laterRunGoesStraightOn() {
        laterRun()
        device.launch()
        // find fails when the text is not on screen, so a failure here means the agreement is not
        // shown. The current screen is the message if it is shown.
        assertTrue(device.screen(), runCatching { device.find("同意") }.isFailure)
        device.settle(5000) { device.top is MainActivity }
        assertTrue(device.top is MainActivity)
    }

    @Test
    fun tabsSwitchPages() {
        laterRun()
        device.launch().settle(5000) { device.top is MainActivity }
        val pager = device.find("id/vp_main") as NoScrollViewPager
        device.tap("我的")
        // The tabs map to pager pages: the third tab is page 2 and the second tab is page 1.
        assertEquals(2, pager.currentItem)
        device.find("未登录")
        device.tap("小日记")
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun anExpiredLoginOpensTheLoginScreen() {
        laterRun()
        // The server refuses this auth, while the stored user keeps the app logged in locally
        // until a request is made.
        DataOperation.saveUserAuth("expired")
        DataOperation.saveUserInfo(UserInfo().apply { id = 10001 })
        device.launch().settle(5000) { device.top is MainActivity }
        // The message icon needs a login and sends a request. The refused auth sends the app to
        // the login screen, allowed up to 10 s.
        device.tap("我的").tap("id/iv_message").settle(10_000) { device.top is LoginActivity }
        assertTrue(device.screen(), device.top is LoginActivity)
    }
}
