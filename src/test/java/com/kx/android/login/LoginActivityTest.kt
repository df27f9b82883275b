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
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val activity = tryLogin("13800000001", "wrongpw")
        assertFalse(activity.isFinishing)
        assertFalse(DataOperation.isLogin())
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
    }
}
