/*
 * Lets a user sign in with a phone number and password. Both input boxes report text changes back
 * here, and each change recomputes whether the login button is enabled. That enabled state is the
 * gate doLogin checks before calling the password-login API. A successful reply is recorded as an
 * analytics event and the auth value and profile are persisted; the two flags from the launching
 * intent then decide which event is posted and whether the screen closes. The agreement line
 * becomes a spannable with two tappable links that post web-page events, and the other views open
 * registration, password recovery or phone binding.
 */
package com.kx.android.login.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import com.kx.android.login.R
import com.kx.android.login.databinding.ActivityLoginBinding
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.event.LoginReloadEvent
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.Analysis
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.VerifyUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.text.PasswordInputBox
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent

class LoginActivity : BaseViewBindingActivity<ActivityLoginBinding>(), TextWatcher,
    View.OnClickListener {

    /**
     * Read from the launching intent in init. When true and justReloadSomeone is false, a
     * successful login posts a HOME_RELOAD event and leaves this screen open.
     */
    private var needReload = false
    /**
     * Also read from the intent, and it takes priority over needReload: on success a
     * LoginReloadEvent is posted and the screen finishes.
     */
    private var justReloadSomeone = false


    /**
     * Sets both flags, with absent extras defaulting to false, and registers this activity as the
     * text watcher that enables the login button. Without that watcher doLogin would never get
     * past its enabled check.
     */
    override fun init() {
        needReload = intent.getBooleanExtra("needReload", false)
        justReloadSomeone = intent.getBooleanExtra("justReloadSomeone", false)
        setTransparentStatusBar()
        binding.titlebar.leftView.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_toolbar_close))
        binding.etPhoneInputBox.setNextFocusView(binding.etPasswordInputBox)
        binding.etPhoneInputBox.setOnTextChangedListenner(this)
        binding.etPasswordInputBox.setOnTextChangedListenner(this)
        // The keyboard done action validates again so an invalid entry gets a toast; a valid entry
        // still has to pass doLogin's enabled-button check.
        binding.etPasswordInputBox.setOnActionDoneListener(object :
            PasswordInputBox.OnActionDoneListener {
            override fun onDone() {
                if (checkEditText()) {
                    doLogin()
                } else {
                    toast("手机号码或密码格式不正确")
                }
            }
        })
        val agreement = "继续即表示同意《用户协议》和《隐私政策》"
        val ss = SpannableString(agreement)
        // The first link runs from the first 《 through the first 》, where the +1 makes the
        // exclusive end include the closing bracket. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // so text inserted at either edge would not join the span.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                postEvent(
                    IndexToActivityEvent(IndexToActivityEvent.WEB, bundleOf(Pair("title", "用户协议"),
                        Pair("url", "https://res.sample-app.example/resource/protocol/service.html")))
                )
            }

            // Only the underline is removed here; the link colour comes from the separate
            // ForegroundColorSpan over the same range.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, agreement.indexOf("《"), agreement.indexOf("》") + 1, 33)
        ss.setSpan(
            ForegroundColorSpan(DisplayUtil.getColor(R.color.color_text_link)),
            agreement.indexOf("《"),
            agreement.indexOf("》") + 1,
            33
        )
        // lastIndexOf targets the second bracketed title, so with exactly two bracket pairs in the
        // sentence the two link ranges do not overlap.
        val lastIndex = agreement.lastIndexOf("《")
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                postEvent(
                    IndexToActivityEvent(IndexToActivityEvent.WEB, bundleOf(Pair("title", "隐私政策"),
                        Pair("url", "https://res.sample-app.example/resource/protocol/privacy.html")))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, lastIndex, agreement.lastIndexOf("》") + 1, 33)
        ss.setSpan(
            ForegroundColorSpan(DisplayUtil.getColor(R.color.color_text_link)),
            lastIndex,
            agreement.lastIndexOf("》") + 1,
            33
        )
        // The transparent highlight hides the press background that LinkMovementMethod would
        // paint, and the movement method is what makes the ClickableSpans respond to taps.
        binding.tvUserAgreementHint.highlightColor = Color.TRANSPARENT
        binding.tvUserAgreementHint.text = ss
        binding.tvUserAgreementHint.movementMethod = LinkMovementMethod.getInstance()
        // One listener serves all six views, and onClick dispatches on the view id.
        ViewUtil.setOnClickListener(
            this,
            binding.tvRegisterByPhone,
            binding.tvForgetPassword,
            binding.tvLoginByWechat,
            binding.tvLoginByQq,
            binding.tvLoginByWeibo,
            binding.btnLogin
        )
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    /**
     * This single rule, based on both current texts, is shared by the button state and the
     * keyboard done action.
     */
    private fun checkEditText(): Boolean {
        return VerifyUtil.canDoLogin(binding.etPhoneInputBox.text, binding.etPasswordInputBox.text)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs for edits in either box, so the button always reflects the latest pair of texts.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnLogin.isEnabled = checkEditText()
    }

    /**
     * Entry point for both the button and the done action. It does nothing while the button is
     * disabled, so it relies on onTextChanged having run since the last edit.
     */
    fun doLogin() {
        if (!binding.btnLogin.isEnabled) {
            return
        }
        // A phone-format check on top of checkEditText; failing it only shows a toast and sends no
        // request.
        if (VerifyUtil.isPhoneNumber(binding.etPhoneInputBox.text)) {   // 用户使用手机号登录
            ApiRequester.INSTANCE.loginByPassword(
                this,
                LoginByPasswordParams(binding.etPhoneInputBox.text, binding.etPasswordInputBox.text),
                object : JsonCallback<LoginUserInfo>() {
                    override fun onSuccess(response: Response<LoginUserInfo>?) {
                        // A null response, a null body or a non-zero code is dropped silently,
                        // with no toast and no analytics event.
                        response?.body()?.let { body ->
                            if (body.code == 0) {
                                val hashMap = Analysis.generationMap(mapOf(
                                    "login_way" to "1",
                                    "isSuccess" to "1",
                                    "login_toast" to body.msg))
                                body.msg?.let { hashMap.put("login_toast", it) }
                                MobclickAgent.onEvent(context, "User_login_click", hashMap)
                                // The profile is serialized and parsed back as UserInfo, which
                                // copies fields by JSON name between the two types.
                                val userInfoJson = GsonFactory.getGson().toJson(body.data.userInfo)
                                DataOperation.saveUserAuth(body.data.userInfo.password)
                                DataOperation.saveUserInfo(
                                    GsonFactory.getGson().fromJson(userInfoJson, UserInfo::class.java)
                                )
                                Log.d("LoginActivity", "----->  onSuccess() called")
                                // Example: needReload=true with justReloadSomeone=false posts
                                // HOME_RELOAD and keeps this screen. justReloadSomeone=true posts
                                // LoginReloadEvent and finishes whatever needReload is. Both false
                                // just finishes.
                                if (needReload && !justReloadSomeone) {
                                    postEvent(IndexToActivityEvent(IndexToActivityEvent.HOME_RELOAD))
                                } else if (justReloadSomeone) {
                                    postEvent(LoginReloadEvent())
                                    finish()
                                } else {
                                    finish()
                                }
                            }
                        }
                    }

                    // A failure records the same analytics event with isSuccess set to 0 and shows
                    // the error message.
                    override fun onError(code: Int, msg: String?) {
                        val hashMap = Analysis.generationMap(mapOf(
                            "login_way" to "1",
                            "isSuccess" to "0",
                            "login_toast" to msg))
                        MobclickAgent.onEvent(context, "User_login_click", hashMap)
                        toast(msg)
                    }
                })
        } else {
            toast("手机号码不正确")
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_register_by_phone -> {
                    startActivity(
                        Intent(
                            this,
                            RegisterByPhoneActivity::class.java
                        )
                    )
                }
                R.id.tv_forget_password -> {
                    startActivity(
                        Intent(
                            this,
                            ForgetPasswordActivity::class.java
                        )
                    )
                }
                // The three social-login views all open the same BindPhoneActivity, with no extras
                // to tell them apart.
                R.id.tv_login_by_wechat -> {
                    startActivity(
                        Intent(
                            this,
                            BindPhoneActivity::class.java
                        )
                    )
                }
                R.id.tv_login_by_qq -> {
                    startActivity(
                        Intent(
                            this,
                            BindPhoneActivity::class.java
                        )
                    )
                }
                R.id.tv_login_by_weibo -> {
                    startActivity(
                        Intent(
                            this,
                            BindPhoneActivity::class.java
                        )
                    )
                }
                R.id.btn_login -> {
                    doLogin()
                }
            }
        }
    }

    override fun initBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
