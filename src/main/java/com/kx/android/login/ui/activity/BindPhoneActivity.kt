/*
 * Screen where the user enters a phone number and an SMS code to bind a phone. Edits in either
 * input box re-check both values and enable or disable the done button. A request for a code first
 * validates the phone number, then opens a confirmation popup whose confirm starts the code box's
 * countdown. Done only shows a toast and closes the screen.
 */
package com.kx.android.login.ui.activity

import android.text.Editable
import android.text.TextWatcher

import com.kx.android.login.R
import com.kx.android.login.databinding.ActivityBindPhoneBinding
import com.kx.android.login.ui.view.VerifyCodePopupView
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.VerifyUtil
import com.kx.baselibrary.view.text.SmsVerifyCodeInputBox
import com.lxj.xpopup.XPopup

class BindPhoneActivity : BaseViewBindingActivity<ActivityBindPhoneBinding>(),TextWatcher ,SmsVerifyCodeInputBox.OnActionListener{
    override fun init() {
        setWhiteStatusBar()
        binding.btnDone.setOnClickListener { onDone() }
        // Both boxes report edits to this activity as its TextWatcher, so every change in either
        // box reaches afterTextChanged. The code box also reports its get-code and done actions
        // here.
        binding.etPhoneInputBox.setOnTextChangedListenner(this)
        binding.etPhoneInputBox.setNextFocusView(binding.etVerifyCodeInputBox)
        binding.etVerifyCodeInputBox.setOnTextChangedListener(this)
        binding.etVerifyCodeInputBox.setOnActionDoneListener(this)
        binding.etVerifyCodeInputBox.setLifecycleObserver(lifecycle)
    }

    override fun initBinding(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    override fun afterTextChanged(s: Editable?) {
        // Re-validates both boxes on every edit, not only the box that changed, passing 6 as the
        // third argument. The button stays disabled until the check passes.
        binding.btnDone.isEnabled = VerifyUtil.verifyPhoneNumberAndSmsCode(binding.etPhoneInputBox.getText(),binding.etVerifyCodeInputBox.getText(),6)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun onBeforeGetSmsVerifyCode() {
        // The empty check comes before the format check, so an empty field gets its own prompt
        // instead of the format error. Either failure returns without opening the popup.
        if(binding.etPhoneInputBox.getText().isEmpty()){
            toast(R.string.toast_phone_input)
            return
        }
        if(!VerifyUtil.isPhoneNumber(binding.etPhoneInputBox.getText())){
            toast(R.string.toast_phone_format_error)
            return
        }

        val verifyCodePopup = VerifyCodePopupView(this)
        // The countdown starts only when the popup is confirmed. Dismissing the popup any other
        // way leaves the countdown not started.
        verifyCodePopup.setLinstener(object : VerifyCodePopupView.OnConfirmLinstener{
            override fun onConfirm(verifyCode: String) {
                toast("verifyCode:$verifyCode")
                binding.etVerifyCodeInputBox.startCountDown()
            }
        })
        // The popup is destroyed when dismissed, so each request builds a new one. Tapping outside
        // it does not close it.
        val verifyCodePopupBuilder = XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
        verifyCodePopupBuilder.asCustom(verifyCodePopup).show()
    }

    override fun onDone() {
        // The button and the code box's done action both reach this method. It only shows a toast
        // and closes the screen.
        toast("完成")
        finish()
    }

}
