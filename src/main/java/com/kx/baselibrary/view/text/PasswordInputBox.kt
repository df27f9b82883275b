/*
 * A password field that wraps an inflated EditText together with a clear icon and a show/hide
 * toggle. The view listens to its own children: text changes and focus changes set the icon and
 * toggle visibility, the toggle switches the transformation method, and the clear icon empties the
 * field. Text-watcher calls are passed on to an optional outside TextWatcher, and the IME Done
 * action is passed on to an optional OnActionDoneListener. The binding is created once, in init,
 * and later calls assume it exists.
 */
package com.kx.baselibrary.view.text

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.kx.baselibrary.databinding.ViewPasswordInputBoxBinding

class PasswordInputBox : FrameLayout, View.OnClickListener, TextWatcher,
    View.OnFocusChangeListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set in init from every constructor, so it is ready before any listener or setter runs.
     */
    private lateinit var rootView: ViewPasswordInputBoxBinding

    /**
     * Outside watcher that receives every TextWatcher callback after the internal icon logic has
     * run.
     */
    private var onTextChangedListener: TextWatcher? = null

    private var onActionDoneListener: OnActionDoneListener? = null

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
        // Uses attachToRoot false because the children are moved into this layout by hand below.
        rootView = ViewPasswordInputBoxBinding.inflate(LayoutInflater.from(context), this, false)
        rootView.ivClearPassword.setOnClickListener(this)
        rootView.etPassword.addTextChangedListener(this)
        rootView.etPassword.onFocusChangeListener = this
        // Returning false lets the EditText keep its default handling of the action, such as
        // closing the keyboard.
        rootView.etPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDoneListener?.onDone()
            }
            false
        }
        rootView.toggleVisibilityPassword.setOnCheckedChangeListener(this)
        // Move the inflated children directly into this layout
        rootView.root.removeAllViews()
        addView(rootView.etPassword)
        addView(rootView.llEndDrawable)
    }


    /**
     * Registered only on the clear icon; setting empty text fires onTextChanged, which then hides
     * the icon.
     */
    override fun onClick(v: View?) {
        v?.let {

            rootView.etPassword.setText("")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        onTextChangedListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        rootView.ivClearPassword.apply {
            // Changes visibility only between VISIBLE and INVISIBLE, so an icon set to GONE
            // elsewhere is left as it is.
            if (this@PasswordInputBox.rootView.etPassword.length() > 0 && visibility == INVISIBLE) visibility = VISIBLE
            else if (this@PasswordInputBox.rootView.etPassword.length() == 0 && visibility == VISIBLE) visibility = INVISIBLE
        }
        onTextChangedListener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        onTextChangedListener?.afterTextChanged(s)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        rootView.ivClearPassword.apply {
            // The clear icon shows only when the field is focused and not empty, while the toggle
            // follows focus alone.
            visibility = if (hasFocus && this@PasswordInputBox.rootView.etPassword.length() > 0) VISIBLE else INVISIBLE
        }
        rootView.toggleVisibilityPassword.apply {
            visibility = if (hasFocus) VISIBLE else INVISIBLE
        }
    }

    /**
     * Focus requested on the container is handed to the EditText first, so the keyboard targets
     * the field.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        rootView.etPassword.requestFocus()
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checked shows plain text and unchecked masks it; swapping the method redraws the text.
        rootView.etPassword.transformationMethod = if (isChecked) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Keeps the cursor at the end of the input after the display mode changes.
        rootView.etPassword.setSelection(rootView.etPassword.length())
    }

    /**
     * JvmName renames the getter for the JVM so it does not clash with the getText function below.
     */
    val text @JvmName("text") get() = rootView.etPassword.text.toString()

    // Callers read the input both as text and as getText().
    fun getText() = text


    fun setOnTextChangedListenner(listener: TextWatcher) {
        this.onTextChangedListener = listener
    }

    fun setOnActionDoneListener(listener: OnActionDoneListener) {
        this.onActionDoneListener = listener
    }

    fun setHint(hint: String) {
        rootView.etPassword.hint = hint
    }

    /**
     * AbsoluteSizeSpan(int) reads the size in pixels, and the span covers the whole hint, from 0
     * to its length.
     */
    fun setHintWithTextSize(hint: String, dp:Int){
        val ssBuilder = SpannableString(hint)
        val ass = AbsoluteSizeSpan(dp)
        ssBuilder.setSpan(
            ass,
            0,
            ssBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Wraps the spannable in an immutable SpannedString before setting it as the hint.
        rootView.etPassword.hint = SpannedString(ssBuilder)
    }

    /**
     * Only IME_ACTION_DONE reaches onActionDoneListener, so other options leave the listener
     * unused.
     */
    fun setImeOptions(imeOptions: Int) {
        rootView.etPassword.imeOptions = imeOptions
    }

    interface OnActionDoneListener {
        fun onDone()
    }
}
