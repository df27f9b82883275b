/*
 * Password-reset screen. The user enters a phone number, requests an SMS code, enters the code and
 * a new password twice, then submits. Every input box reports its edits to this activity, and
 * onTextChanged recomputes from all four values whether the done button is enabled. Requesting a
 * code validates the phone number and calls the server, and a result code of 0 starts the code
 * box's countdown. Submitting checks that both passwords match and calls the modify-password API.
 * On code 0 it clears the local login and posts an event asking for the login screen with a reload
 * flag, then closes.
 */
package com.kx.android.login.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf

import com.kx.android.login.R
import com.kx.android.login.databinding.ActivityForgetPasswordBinding
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.login.params.ModifyPasswordParams
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.VerifyUtil
import com.kx.baselibrary.view.text.PasswordInputBox
import com.kx.baselibrary.view.text.SmsVerifyCodeInputBox
import com.lzy.okgo.model.Response

class ForgetPasswordActivity : BaseViewBindingActivity<ActivityForgetPasswordBinding>(), TextWatcher, SmsVerifyCodeInputBox.OnActionListener, PasswordInputBox.OnActionDoneListener {
    override fun init() {
        setWhiteStatusBar()
        binding.etPhoneInputBox.setOnTextChangedListenner(this)
        binding.etPhoneInputBox.setNextFocusView(binding.etVerifyCodeInputBox)
        binding.etVerifyCodeInputBox.setOnTextChangedListener(this)
        binding.etVerifyCodeInputBox.setOnActionDoneListener(this)
        // IME next on the code box and the password box moves focus from phone to code to
        // password. The confirm box keeps a done action, and that action ends in onDone.
        binding.etVerifyCodeInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etVerifyCodeInputBox.setNextFocusView(binding.etPasswordInputBox)
        binding.etVerifyCodeInputBox.setLifecycleObserver(lifecycle)
        binding.etPasswordInputBox.setHintWithTextSize(getString(R.string.hint_set_password), DisplayUtil.getDimensionPixelOffset(R.dimen._16sp))
        binding.etConfirmPasswordInputBox.setHintWithTextSize(getString(R.string.hint_set_password_confirm), DisplayUtil.getDimensionPixelOffset(R.dimen._16sp))
        binding.etPasswordInputBox.setOnTextChangedListenner(this)
        binding.etPasswordInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etConfirmPasswordInputBox.setOnTextChangedListenner(this)
        // The confirm box's done action calls onDone directly and bypasses the button, so onDone
        // has to re-check isEnabled.
        binding.etConfirmPasswordInputBox.setOnActionDoneListener(this)
        binding.btnDone.setOnClickListener { onDone() }
    }

    override fun initBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit of any of the four boxes. It passes 4 as the code argument and
        // requires each password to have at least 6 characters. For example, "abc123" passes,
        // while "abc12" keeps the button disabled. Whether the two passwords match is not checked
        // here; onDone checks that.
        binding.btnDone.isEnabled = VerifyUtil.verifyPhoneNumberAndSmsCode(binding.etPhoneInputBox.getText(),binding.etVerifyCodeInputBox.getText(),4) && binding.etPasswordInputBox.getText().length >=6 && binding.etConfirmPasswordInputBox.getText().length >=6
    }

    override fun onBeforeGetSmsVerifyCode() {
        // The empty check runs first, then the format check, so each case gets its own toast.
        // Either failure stops before any network request is made.
        if(binding.etPhoneInputBox.getText().isEmpty()){
            toast(R.string.toast_phone_input)
            return
        }
        if(!VerifyUtil.isPhoneNumber(binding.etPhoneInputBox.getText())){
            toast(R.string.toast_phone_format_error)
            return
        }

        ApiRequester.INSTANCE.sendModifyPasswordSMS(
            this,
            binding.etPhoneInputBox.getText(),
            object : JsonCallback<BaseResult>(){
                override fun onSuccess(response: Response<BaseResult?>?) {
                    response?.body()?.apply {
                        // Only code 0 starts the countdown. The server message is shown as a toast
                        // whatever the code, so a refusal still reaches the user.
                        if(code == 0 ){
                            binding.etVerifyCodeInputBox.startCountDown()
                        }
                        toast(msg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Request failures end here with the supplied message, and the countdown stays
                    // off.
                    toast(msg)
                }
            }
        )
    }

    override fun onDone() {
        // Guard for the IME done path from the confirm box, which can call this method while the
        // inputs are still invalid.
        if(!binding.btnDone.isEnabled){
            return
        }
        // Kotlin != compares string contents. For example, "abc123" and "abc124" stop here with a
        // mismatch toast, and no request is made.
        if(binding.etPasswordInputBox.getText() != binding.etConfirmPasswordInputBox.getText()){
            toast(R.string.toast_password_different)
            return
        }

        ApiRequester.INSTANCE.modifyPassword(
            this,
            ModifyPasswordParams(
                binding.etVerifyCodeInputBox.getText(),
                binding.etPhoneInputBox.getText(),
                binding.etPasswordInputBox.getText(),
            ),
            object : JsonCallback<BaseResult>(){
                override fun onSuccess(response: Response<BaseResult?>?) {
                    response?.body()?.apply {
                        toast(msg)
                        if(code == 0 ){
                            // On success the local login is cleared first, then an event requests
                            // the login flow with needReload set to true, and the screen closes.
                            // Any other code only shows the message and keeps the screen open.
                            DataOperation.doLogout()
                            postEvent(
                                IndexToActivityEvent(IndexToActivityEvent.LOGIN,
                                    bundleOf(
                                        "needReload" to true
                                    )
                                )
                            )
                            finish()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    toast(msg)
                }
            }
        )
    }
}
