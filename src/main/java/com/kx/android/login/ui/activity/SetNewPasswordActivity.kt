/*
 * Screen where the user enters a new password twice and confirms it. Both password boxes report
 * edits to this activity as its TextWatcher, and onTextChanged recomputes whether the done button
 * is enabled from their current lengths. The done button and the confirm box's keyboard done
 * action both call onDone. onDone checks the enabled state and that both entries match before
 * closing the screen.
 */
package com.kx.android.login.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.kx.android.login.R
import com.kx.android.login.databinding.ActivitySetNewPasswordBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.text.PasswordInputBox

class SetNewPasswordActivity :
    BaseViewBindingActivity<ActivitySetNewPasswordBinding>(),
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
        // The first box asks for the Next keyboard action, and only the confirm box registers a
        // done listener.
        binding.etPasswordInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.etConfirmPasswordInputBox.setOnTextChangedListenner(this)
        binding.etConfirmPasswordInputBox.setOnActionDoneListener(this)

        binding.btnDone.setOnClickListener {
            onDone()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both boxes need at least 6 characters, whichever box changed. For example, 6 and 5
        // characters leave the button disabled.
        binding.btnDone.isEnabled =
            binding.etPasswordInputBox.text.length >= 6 && binding.etConfirmPasswordInputBox.text.length >= 6
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun initBinding(): ActivitySetNewPasswordBinding {
        return ActivitySetNewPasswordBinding.inflate(layoutInflater)
    }

    override fun onDone() {
        // The keyboard done action reaches here without a button press, so this repeats the length
        // rule.
        if (!binding.btnDone.isEnabled) return
        // On a mismatch the toast shows and the screen stays open.
        if (binding.etPasswordInputBox.text != binding.etConfirmPasswordInputBox.text) {
            toast(R.string.toast_password_different)
            return
        }
        toast("完成")
        finish()
    }
}
