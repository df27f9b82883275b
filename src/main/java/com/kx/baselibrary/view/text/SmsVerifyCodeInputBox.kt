/*
 * A verification-code field that pairs an edit text with a get-code button, both moved from the
 * inflated layout straight into this FrameLayout. The widget is the edit text's TextWatcher and
 * passes every callback unchanged to one external watcher. Editor actions and button clicks become
 * calls on an OnActionListener. A click only notifies onBeforeGetSmsVerifyCode; the button's
 * countdown starts only when the caller invokes startCountDown. Registering a Lifecycle through
 * setLifecycleObserver lets ON_DESTROY call the button's destroy.
 */
package com.kx.baselibrary.view.text

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.kx.baselibrary.databinding.ViewVerifyCodeInputBoxBinding

/**
 * 描述：验证码输入框
 */
class SmsVerifyCodeInputBox : FrameLayout, View.OnClickListener, TextWatcher, LifecycleObserver {


    private lateinit var rootView: ViewVerifyCodeInputBoxBinding
    private var onActionListener: OnActionListener? = null
    private var onTextChangedListener: TextWatcher? = null
    private var nextFocusView: View? = null

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        rootView = ViewVerifyCodeInputBoxBinding.inflate(LayoutInflater.from(context), this, false)
        rootView.etVerifyCode.addTextChangedListener(this)
        rootView.etVerifyCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // NEXT moves focus to nextFocusView and DONE calls onDone; which one the keyboard
                // sends depends on the ime options set on the edit text. Both are consumed even
                // when no target or listener is set.
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    nextFocusView?.requestFocus()
                    return true
                } else if(actionId == EditorInfo.IME_ACTION_DONE){
                    onActionListener?.onDone()
                    return true
                }
                return false
            }
        })
        rootView.tvGetVerifyCode.setOnClickListener(this)
        // Children are detached from the binding's root before being added here, since a view that
        // already has a parent cannot be added again.
        rootView.root.removeAllViews()
        addView(rootView.etVerifyCode)
        addView(rootView.tvGetVerifyCode)
    }

    /**
     * 外部控制获取验证码按钮开始倒计时
     */
    fun startCountDown() {
        // A click does not trigger this, so callers must invoke it explicitly.
        rootView.tvGetVerifyCode.startCountdown()
    }

    /**
     * 编辑框输入完成按下 !下一步! 后焦点自动定位
     */
    fun setNextFocusView(view: View){
        nextFocusView = view
    }

    fun setImeOptions(imeOptions: Int){
        // Changing this value decides which branch of the editor-action listener fires.
        rootView.etVerifyCode.imeOptions = imeOptions
    }

    /**
     * 外部获取输入的验证码
     */
    fun getText(): String {
        return rootView.etVerifyCode.text.toString()
    }

    // Callers read the input both as text and as getText().
    val text @JvmName("text") get() = getText()

    /**
     * 跟随生命周期销毁倒计时
     */
    fun setLifecycleObserver(lifecycle: Lifecycle) {
        // Without this registration, nothing in this class ever calls destroy().
        lifecycle.addObserver(this)
    }

    /**
     * 点击获取验证码及输入完成回调监听器
     */
    fun setOnActionDoneListener(listener: OnActionListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        this.onActionListener = listener
    }

    /**
     * 外部监听输入框输入监听
     */
    fun setOnTextChangedListener(listener: TextWatcher) {
        this.onTextChangedListener = listener
    }

    override fun onClick(v: View?) {
        onActionListener?.onBeforeGetSmsVerifyCode()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        onTextChangedListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedListener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        onTextChangedListener?.afterTextChanged(s)
    }


    /**
     * This runs when the registered lifecycle reaches ON_DESTROY and forwards to the button's
     * destroy().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        rootView.tvGetVerifyCode.destroy()
    }


    /**
     * Focusing the container sends focus to the edit text first, so a nextFocusView pointing at
     * this box lands in the input. The returned value is still the FrameLayout's own result.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        rootView.etVerifyCode.requestFocus()
        return super.requestFocus(direction, previouslyFocusedRect)
    }


    /**
     * onBeforeGetSmsVerifyCode fires on each button click, and onDone fires on the IME DONE
     * action.
     */
    interface OnActionListener {
        fun onBeforeGetSmsVerifyCode()
        fun onDone()
    }

}
