/*
 * Registers a new account from a phone number, an SMS code and a password entered twice. Every
 * input box reports text changes here, and each change recomputes whether the done button is
 * enabled. The keyboard done actions and the button all go through onDone, which also requires the
 * two passwords to match. The code box asks this activity before requesting a code, and its
 * countdown starts only after a successful send. A successful registration stores the auth value
 * and profile, tells the home screen to reload and opens the supplement screen.
 */
package com.kx.android.login.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.kx.android.login.R
import com.kx.android.login.databinding.ActivityRegisterByPhoneBinding
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.login.RegisterBean
import com.kx.android.repository.bean.login.params.RegisterPasswordParams
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.VerifyUtil
import com.kx.baselibrary.view.text.PasswordInputBox
import com.kx.baselibrary.view.text.SmsVerifyCodeInputBox
import com.lzy.okgo.model.Response

class RegisterByPhoneActivity : BaseViewBindingActivity<ActivityRegisterByPhoneBinding>(), TextWatcher,
    SmsVerifyCodeInputBox.OnActionListener, PasswordInputBox.OnActionDoneListener {

    /**
     * The code box is handed the activity lifecycle. The password box's IME action is set to next
     * so the keyboard moves on to the confirmation box. Both the code box and the confirmation box
     * route their done action to onDone.
     */
    override fun init() {
        setWhiteStatusBar()
        binding.etPhoneInputBox.setOnTextChangedListenner(this)
        binding.etPhoneInputBox.setNextFocusView(binding.etVerifyCodeInputBox)
        binding.etVerifyCodeInputBox.setOnTextChangedListener(this)
        binding.etVerifyCodeInputBox.setOnActionDoneListener(this)
        binding.etVerifyCodeInputBox.setNextFocusView(binding.etPasswordInputBox)
        binding.etVerifyCodeInputBox.setLifecycleObserver(lifecycle)
        binding.etPasswordInputBox.setHintWithTextSize(getString(R.string.hint_set_password), DisplayUtil.getDimensionPixelOffset(R.dimen._16sp))
        binding.etConfirmPasswordInputBox.setHintWithTextSize(getString(R.string.hint_set_password_confirm), DisplayUtil.getDimensionPixelOffset(R.dimen._16sp))
        binding.etPasswordInputBox.setOnTextChangedListenner(this)
        binding.etPasswordInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etConfirmPasswordInputBox.setOnTextChangedListenner(this)
        binding.etConfirmPasswordInputBox.setOnActionDoneListener(this)
        // Button clicks reuse onDone, so the same guards apply as for the keyboard done actions.
        binding.btnDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onDone()
            }
        })
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Example: a valid phone and code with passwords of 6 and 5 characters keeps the button
     * disabled. Equal text is not required here; onDone checks that the passwords match.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnDone.isEnabled =
                VerifyUtil.verifyPhoneNumberAndSmsCode(
                    binding.etPhoneInputBox.text,
                    binding.etVerifyCodeInputBox.text,
                    4
                )
                && binding.etPasswordInputBox.text.length >= 6
                && binding.etConfirmPasswordInputBox.text.length >= 6
    }

    /**
     * Called by the code box before it requests a code. An empty number and a badly formatted
     * number get separate toasts and send no request.
     */
    override fun onBeforeGetSmsVerifyCode() {
        if (binding.etPhoneInputBox.text.isEmpty()) {
            toast(R.string.toast_phone_input)
        } else {
            if (!VerifyUtil.isPhoneNumber(binding.etPhoneInputBox.text)) {
                toast(R.string.toast_phone_format_error)
            } else {
                ApiRequester.INSTANCE.sendRegisterSMS(
                    this,
                    binding.etPhoneInputBox.text,
                    object : JsonCallback<BaseResult>() {
                        override fun onSuccess(response: Response<BaseResult>?) {
                            // The server message is shown whatever the code, but the countdown
                            // starts only when the code is 0.
                            response?.body()?.let {
                                if (it.code == 0) {
                                    binding.etVerifyCodeInputBox.startCountDown()
                                }
                                toastLong(it.msg)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            toast(msg)
                        }
                    })
            }
        }
    }

    /**
     * The early return matters because the keyboard done actions reach this method without going
     * through the button.
     */
    override fun onDone() {
        if (!binding.btnDone.isEnabled) {
            return
        }
        if (binding.etPasswordInputBox.text != binding.etConfirmPasswordInputBox.text) {
            toast(R.string.toast_password_different)
            return
        }

        // Parameters are passed in the order code, phone, password; the confirmation text is not
        // sent.
        ApiRequester.INSTANCE.register(
            this,
            RegisterPasswordParams(
                binding.etVerifyCodeInputBox.text,
                binding.etPhoneInputBox.text,
                binding.etPasswordInputBox.text
            ),
            object : JsonCallback<RegisterBean>() {
                override fun onSuccess(response: Response<RegisterBean>?) {
                    // A non-zero code or a missing body is dropped without any message.
                    response?.body()?.let { bean ->
                        if (bean.code == 0) {
                            // The profile is copied into UserInfo through a JSON round trip, which
                            // matches fields by name.
                            val userInfoJson = GsonFactory.getGson().toJson(bean.data?.userInfo)
                            DataOperation.saveUserAuth(bean.data.userInfo.password)
                            DataOperation.saveUserInfo(
                                GsonFactory.getGson().fromJson(userInfoJson, UserInfo::class.java)
                            )
                            postEvent(IndexToActivityEvent(IndexToActivityEvent.HOME_RELOAD))
                            // This activity is not finished, so going back from the supplement
                            // screen returns here.
                            startActivity(Intent(context, SupplementActivity::class.java))
                            toast(bean.msg)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    toast(msg)
                }
            })
    }

    override fun initBinding(): ActivityRegisterByPhoneBinding {
        return ActivityRegisterByPhoneBinding.inflate(layoutInflater)
    }
}
