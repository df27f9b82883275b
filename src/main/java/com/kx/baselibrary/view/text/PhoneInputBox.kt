/*
 * A phone-number field built from a prefix label, an edit text and a clear icon, all moved out of
 * the inflated layout straight into this FrameLayout. The widget registers itself as the edit
 * text's text, focus and editor-action listener, so each edit first updates the clear icon and is
 * then forwarded to one external TextWatcher. A filter drops an inserted text that is exactly one
 * space and caps the field at 13 characters. getText strips any spaces that still got in, for
 * example from a paste.
 */
package com.kx.baselibrary.view.text

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import com.kx.baselibrary.databinding.ViewPhoneInputBoxBinding

/**
 * 描述：输入手机号, 带前缀
 */
class PhoneInputBox : FrameLayout, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * The binding serves only as a source of child views; init empties its own root.
     */
    private lateinit var rootView: ViewPhoneInputBoxBinding
    private var onTextChangedListener: TextWatcher? = null
    private var nextFocusView: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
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
        // attachToRoot is false, so the children stay under the binding's root until they are
        // moved below.
        rootView = ViewPhoneInputBoxBinding.inflate(LayoutInflater.from(context), this, false)
        rootView.ivClearPhone.setOnClickListener(this)
        rootView.etPhone.addTextChangedListener(this)
        rootView.etPhone.onFocusChangeListener = this
        rootView.etPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_ACTION_NEXT is consumed even when no next view is set. Other actions return
                // false, so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nextFocusView?.requestFocus()
                    return true
                }
                return false
            }
        })
        // 添加一个过滤器防输入空格
        rootView.etPhone.filters = arrayOf(
            InputFilter { cs, start, end, spanned, dstart, dend ->
                if (cs == " ") "" else null
            }, InputFilter.LengthFilter(13)
        )
        // Each child must leave the inflated root before addView, because Android rejects a view
        // that already has a parent. In a FrameLayout, later children draw on top, so this order
        // sets their stacking.
        rootView.root.removeAllViews()
        addView(rootView.tvPhonePrefix)
        addView(rootView.etPhone)
        addView(rootView.ivClearPhone)
    }

    override fun onClick(v: View?) {
        v?.let {
            // Clearing the text fires onTextChanged, which hides the clear icon again.
            rootView.etPhone.setText("")
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        onTextChangedListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This only switches between INVISIBLE and VISIBLE, so an icon in another state such as
        // GONE is left alone. For example, typing the first digit into an empty field shows the
        // icon, and deleting the last digit hides it.
        if (rootView.ivClearPhone.visibility == View.INVISIBLE && rootView.etPhone.length() > 0) {
            rootView.ivClearPhone.visibility = View.VISIBLE
        } else if (rootView.ivClearPhone.visibility == View.VISIBLE && rootView.etPhone.length() == 0) {
            rootView.ivClearPhone.visibility = View.INVISIBLE
        }
        onTextChangedListener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        onTextChangedListener?.afterTextChanged(s)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // With focus, the icon shows only when there is text; losing focus always hides it.
        rootView.ivClearPhone.visibility =
            if (hasFocus) if (rootView.etPhone.length() > 0) VISIBLE else INVISIBLE else INVISIBLE
    }

    /**
     * 外部获取输入的手机号码
     */
    fun getText(): String {
        // For example, "12 34" is returned as "1234".
        return rootView.etPhone.text.toString().replace(" ", "")
    }

    // Callers read the input both as text and as getText().
    val text @JvmName("text") get() = getText()

    /**
     * 外部监听输入框输入监听
     */
    fun setOnTextChangedListenner(listener: TextWatcher) {
        // Only one watcher is held, so a later call replaces the earlier one.
        onTextChangedListener = listener
    }

    /**
     * 编辑框输入完成按下 !下一步! 后焦点自动定位
     */
    fun setNextFocusView(view: View) {
        nextFocusView = view
    }

}
