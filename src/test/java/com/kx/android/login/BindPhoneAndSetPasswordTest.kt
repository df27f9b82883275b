/*
 * Checks input rules on the phone-binding and password screens. A WeChat login click starts
 * BindPhoneActivity. Its code button must refuse an empty or malformed number with a toast and no
 * popup, and show the code popup for a valid eleven-digit number. SetPasswordActivity and
 * SetNewPasswordActivity are run through the same steps. The Done key with five characters, and a
 * mismatched pair, must both leave the screen open. Two equal entries of eight characters enable
 * the button and close the screen.
 */
package com.kx.android.login

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.kx.android.TestHost
import com.kx.android.allViews
import com.kx.android.login.ui.activity.BindPhoneActivity
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.login.ui.activity.SetNewPasswordActivity
import com.kx.android.login.ui.activity.SetPasswordActivity
import com.kx.android.login.ui.view.VerifyCodePopupView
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

@RunWith(RobolectricTestRunner::class)
class BindPhoneAndSetPasswordTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    @Test
    fun weChatLoginAsksToBindAPhoneAndChecksItBeforeTheCodePopup() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_login_by_wechat).performClick()
        // Built from the intent the login screen started, after checking that it targets
        // BindPhoneActivity.
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(login).nextStartedActivity.also {
            assertEquals(BindPhoneActivity::class.java.name, it.component!!.className)
        }).setup().get()
        // The popup is found by type anywhere in the window's tree.
        val popupShown = { bind.window.decorView.allViews().any { it is VerifyCodePopupView } }
        // An empty number and a seven-digit one each get their own toast, and neither may open the
        // popup.
        for ((phone, toast) in listOf("" to "请输入手机号码", "1380000" to "手机号码格式不正确")) {
            LoginSteps.type(bind.findViewById(R.id.et_phone_input_box), phone)
            bind.findViewById<View>(R.id.tv_get_verify_code).performClick()
            // The condition is never true, so 300 ms pass before the toast is read.
            TestHost.waitFor(300) { false }
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertFalse(popupShown())
        }
        LoginSteps.type(bind.findViewById(R.id.et_phone_input_box), "13800000009")
        bind.findViewById<View>(R.id.tv_get_verify_code).performClick()
        TestHost.waitFor(1000) { popupShown() }
        assertTrue(popupShown())
    }

    @Test
    fun settingAPasswordTakesTwoEqualEntries() {
        for (screen in listOf(SetPasswordActivity::class.java, SetNewPasswordActivity::class.java)) {
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            // The keyboard's Done on the confirm box keeps the button's six-character rule.
            LoginSteps.type(activity.findViewById(R.id.et_password_input_box), "12345")
            LoginSteps.type(activity.findViewById(R.id.et_confirm_password_input_box), "12345")
            // The confirm box's id can lie on a container, so the first EditText inside it
            // receives the Done action.
            activity.findViewById<View>(R.id.et_confirm_password_input_box).allViews()
                .filterIsInstance<EditText>().first().onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertFalse(activity.isFinishing)
            LoginSteps.type(activity.findViewById(R.id.et_password_input_box), "pass1234")
            LoginSteps.type(activity.findViewById(R.id.et_confirm_password_input_box), "pass9999")
            activity.findViewById<View>(R.id.btn_done).performClick()
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            LoginSteps.type(activity.findViewById(R.id.et_confirm_password_input_box), "pass1234")
            assertTrue(activity.findViewById<View>(R.id.btn_done).isEnabled)
            activity.findViewById<View>(R.id.btn_done).performClick()
            // The screen's name is the failure message, so the failing one of the two is named.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
