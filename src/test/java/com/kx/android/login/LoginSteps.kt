package com.kx.android.login

import android.app.Activity
import android.view.View
import apiserver.ApiServer
import com.kx.android.login.ui.activity.RegisterByPhoneActivity
import org.robolectric.shadows.ShadowToast
import android.view.ViewGroup
import android.widget.EditText
import com.kx.android.TestHost
import com.kx.android.repository.db.DataOperation
import org.robolectric.Robolectric

/** Steps a person takes on the login screens, shared by the login and user centre tests. */
object LoginSteps {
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
}
