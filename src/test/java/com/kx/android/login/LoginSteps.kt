package com.kx.android.login

import android.app.Activity
import android.view.View
import apiserver.ApiServer
import com.kx.android.login.ui.activity.RegisterByPhoneActivity
import org.robolectric.shadows.ShadowToast
import android.view.ViewGroup
import android.widget.EditText
import com.kx.android.TestHost
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.repository.db.DataOperation
import org.robolectric.Robolectric

/** Steps a person takes on the login screens, shared by the login and user centre tests. */
object LoginSteps {
    /**
     * TestHost.start(), waiting while another test JVM on this machine holds the server's port
     * (these tests read SMS codes from the server, so they need it in this JVM), then logged out.
     */
    fun start() {
        val end = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                TestHost.start()
                break
            } catch (e: IllegalStateException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(1000)
            }
        }
        DataOperation.doLogout()
    }

    /** Types into an EditText, or into the first EditText inside an input box. */
    fun type(view: View, text: String) {
        firstEditText(view)!!.setText(text)
    }

    private fun firstEditText(v: View): EditText? {
        if (v is EditText) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstEditText(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Fills a phone + SMS code + two passwords screen: asks the server for a code and types it. */
    fun fill(activity: Activity, phone: String, password: String, confirm: String = password) {
        type(activity.findViewById(R.id.et_phone_input_box), phone)
        val toasts = ShadowToast.shownToastCount()
        activity.findViewById<View>(R.id.tv_get_verify_code).performClick()
        TestHost.waitFor { ShadowToast.shownToastCount() > toasts }
        type(activity.findViewById(R.id.et_verify_code_input_box), ApiServer.smsCode(phone)!!)
        type(activity.findViewById(R.id.et_password_input_box), password)
        type(activity.findViewById(R.id.et_confirm_password_input_box), confirm)
    }

    fun newPhone() = "139" + (10000000 + (Math.random() * 89999999).toInt())

    /** Registers a new user on the register screen (logged in afterwards); returns the screen. */
    fun register(phone: String = newPhone()): RegisterByPhoneActivity {
        val activity = Robolectric.buildActivity(RegisterByPhoneActivity::class.java).setup().get()
        fill(activity, phone, "pass1234")
        activity.findViewById<View>(R.id.btn_done).performClick()
        TestHost.waitFor { DataOperation.isLogin() }
        check(DataOperation.isLogin()) { "register $phone failed" }
        return activity
    }

    /** Logs in through the login screen, as a person would; returns once the screen has closed. */
    fun logIn(phone: String = "13800000001", password: String = "123456") {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(activity.findViewById(R.id.et_phone_input_box), phone)
        type(activity.findViewById(R.id.et_password_input_box), password)
        activity.findViewById<View>(R.id.btn_login).performClick()
        TestHost.waitFor { activity.isFinishing }
        check(DataOperation.isLogin()) { "login as $phone failed" }
    }
}
