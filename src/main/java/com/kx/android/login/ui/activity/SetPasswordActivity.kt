/*
 * Screen where the user sets a password by typing it twice. Each box reports its edits to this
 * activity as its TextWatcher, and every edit re-derives the done button's enabled state from both
 * lengths. The button click and the confirm box's keyboard done action both go to onDone, which
 * checks the length rule and that the entries match before finishing.
 */
package com.kx.android.login.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.kx.android.login.R
import com.kx.android.login.databinding.ActivitySetPasswordBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.text.PasswordInputBox

class SetPasswordActivity :
    BaseViewBindingActivity<ActivitySetPasswordBinding>(),
    TextWatcher,
    PasswordInputBox.OnActionDoneListener {

    override fun init() {
        setWhiteStatusBar()
        binding.etPasswordInputBox.setHintWithTextSize(
            getString(R.string.hint_set_password),
            DisplayUtil.getDimensionPixelOffset(R.dimen._16sp)
        )
        binding.etConfirmPasswordInputBox.setHintWithTextSize(
            getString(R.string.hint_set_password_confirm),
            DisplayUtil.getDimensionPixelOffset(R.dimen._16sp)
        )
        binding.etPasswordInputBox.setOnTextChangedListenner(this)
        // The first box asks for Next rather than done, so only the confirm box triggers onDone
        // from the keyboard.
        binding.etPasswordInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etConfirmPasswordInputBox.setOnTextChangedListenner(this)
        binding.etConfirmPasswordInputBox.setOnActionDoneListener(this)

        binding.btnDone.setOnClickListener {
            onDone()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each box must hold at least 6 characters. For example, lengths 7 and 5 keep the button
        // disabled.
        binding.btnDone.isEnabled =
            binding.etPasswordInputBox.text.length >= 6 && binding.etConfirmPasswordInputBox.text.length >= 6
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun initBinding(): ActivitySetPasswordBinding {
        return ActivitySetPasswordBinding.inflate(layoutInflater)
    }

    override fun onDone() {
        // The keyboard path skips the button, so the disabled state is checked here too.
        if (!binding.btnDone.isEnabled) return
        // Mismatched entries show a toast and keep the screen open.
        if (binding.etPasswordInputBox.text != binding.etConfirmPasswordInputBox.text) {
            toast(R.string.toast_password_different)
            return
        }
        toast("完成")
        finish()
    }
}
