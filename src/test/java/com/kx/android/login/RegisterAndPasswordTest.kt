/*
 * Drives the phone registration, profile and password reset screens against the in-process API
 * server and checks what ends up stored locally. Each test gets a fresh phone number from
 * LoginSteps, so accounts from other tests never collide. The registration tests register through
 * LoginSteps, follow the intent that registration starts to the profile screen, and fill that
 * screen with postProfile. The reset test registers, logs out, resets the password on the
 * forgotten password screen, and then logs in again with the new password.
 */
package com.kx.android.login

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import com.kx.android.TestHost
import com.kx.android.login.ui.activity.ForgetPasswordActivity
import com.kx.android.login.ui.activity.RegisterByPhoneActivity
import com.kx.android.login.ui.activity.SupplementActivity
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterAndPasswordTest {
    /**
     * JUnit builds a new instance for each test, so every test registers or resets its own number.
     */
    private val phone = LoginSteps.newPhone()

    @Before
    fun setUp() {
        // Must run before any screen is built, because every test here talks to the server.
        TestHost.start()
    }

    private fun fill(activity: android.app.Activity, password: String, confirm: String = password) =
        LoginSteps.fill(activity, phone, password, confirm)

    private fun register() = LoginSteps.register(phone)

    /** Fills the profile screen that [intent] opens (小明, a boy, born 2018-01-31) and taps post. */
    private fun postProfile(intent: android.content.Intent): SupplementActivity {
        // Built from the intent the register screen started, so it carries whatever that screen
        // passed on.
        val supplement = Robolectric.buildActivity(SupplementActivity::class.java, intent).setup().get()
        LoginSteps.type(supplement.findViewById(R.id.et_nickname), "小明")
        // This choice is stored as sex 1, as the first test checks.
        supplement.findViewById<View>(R.id.tv_boy).performClick()
        supplement.findViewById<View>(R.id.tv_birth).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero: (2018, 0, 31) is 31 January, and the server gets
        // "20180131".
        picker.updateDate(2018, 0, 31)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the date callback queued on the main looper; without it the birth field stays empty
        // and post stays disabled.
        shadowOf(Looper.getMainLooper()).idle()
        val post = supplement.findViewById<View>(R.id.tv_post)
        // Post is only enabled once name, sex and birth are all set, so this checks that the form
        // counts as complete.
        assertTrue(post.isEnabled)
        post.performClick()
        return supplement
    }

    @Test
    fun registeringWithTheSmsCodeLogsInAndAsksForTheProfile() {
        val activity = register()
        assertTrue(DataOperation.isLogin())
        // Registration ends by starting the profile screen; Robolectric records that intent
        // instead of launching it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SupplementActivity::class.java.name, next.component!!.className)

        val supplement = postProfile(next)
        // The profile screen finishes only after the server accepts the post and the stored user
        // is updated.
        TestHost.waitFor { supplement.isFinishing }
        val user = DataOperation.getUserInfo()!!
        assertEquals("小明", user.name)
        assertEquals(1, user.sex)
        assertEquals("20180131", user.birth)
    }

    @Test
    fun anExpiredLoginKeepsTheProfileScreenOpen() {
        val next = shadowOf(register()).nextStartedActivity
        val user = DataOperation.getUserInfo()!!
        // A token the server refuses, with the same user re-saved, so the app still counts as
        // logged in when posting.
        DataOperation.saveUserAuth("expired")
        DataOperation.saveUserInfo(user)
        val supplement = postProfile(next)
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == "登录已过期，请重新登录" }
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        // On the expiry toast the profile screen stays open instead of finishing.
        assertFalse(supplement.isFinishing)
    }

    @Test
    fun differentPasswordsAreRefusedBeforeAnyRequest() {
        val activity = Robolectric.buildActivity(RegisterByPhoneActivity::class.java).setup().get()
        fill(activity, "pass1234", "pass9999")
        activity.findViewById<View>(R.id.btn_done).performClick()
        // Read right after the click with no wait: the mismatch is caught on the device, and the
        // login state is untouched.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(DataOperation.isLogin())
    }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCode() {
        register()
        DataOperation.doLogout()
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        fill(activity, "newpass99")
        activity.findViewById<View>(R.id.btn_done).performClick()
        TestHost.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // A reset finishes the screen but does not log the user in.
        assertFalse(DataOperation.isLogin())
        // Logging in with the new password shows the reset reached the server.
        TestHost.login(phone, "newpass99")
    }
}
