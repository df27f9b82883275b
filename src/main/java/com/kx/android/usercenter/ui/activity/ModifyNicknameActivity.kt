/*
 * Edits the nickname passed in under the "text" extra and hands it back to the caller, with a
 * length counter against 10. Saving trims the input and refuses an empty result with a toast.
 * Otherwise it returns the text under result code 2 and finishes; nothing is sent to the server
 * here.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.kx.android.usercenter.databinding.ActivityModifyNicknameBinding
import com.kx.baselibrary.base.BaseViewBindingActivity

class ModifyNicknameActivity : BaseViewBindingActivity<ActivityModifyNicknameBinding>() {
    override fun init() {
        setWhiteStatusBar()
        binding.titleBar.rightView.setOnClickListener {
            save()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: "Tom" shows "3/10"; the count includes spaces that save later trims
                // away.
                binding.tvCount.text = "${s?.length}/10"
            }
        })
        // Filling the field triggers afterTextChanged, so the counter starts out correct.
        binding.etInput.setText(intent.getStringExtra("text"))
        binding.etInput.setSelection(binding.etInput.length())
    }

    private fun save() {
        val text = binding.etInput.text.toString().trim()
        // After the trim, whitespace-only input also counts as empty and keeps the screen open.
        if (text.isEmpty()) {
            toast("昵称不能为空")
        } else {
            setResult(2, Intent().putExtra("text", text))
            finish()
        }
    }

    override fun initBinding(): ActivityModifyNicknameBinding =
        ActivityModifyNicknameBinding.inflate(layoutInflater)

    override fun shouldHideKeyboardTouchOutside(): Boolean = true

}
