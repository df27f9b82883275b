/*
 * Edits a single kindergarten text passed in under the "text" extra and returns it to the caller
 * without any network request. A live counter shows the length against 20. Tapping the title bar's
 * right view returns the trimmed text under result code 2 and closes the screen.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.kx.android.usercenter.databinding.ActivityModifyKindergartenBinding
import com.kx.baselibrary.base.BaseViewBindingActivity

class ModifyKindergartenActivity : BaseViewBindingActivity<ActivityModifyKindergartenBinding>() {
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
                // Example: after typing 7 characters the counter shows "7/20"; the counter itself
                // does not block longer input.
                binding.tvCount.text = "${s?.length}/20"
            }
        })
        // Setting the text fires the watcher, so the counter is right from the start; the cursor
        // then moves to the end.
        binding.etInput.setText(intent.getStringExtra("text"))
        binding.etInput.setSelection(binding.etInput.length())
    }

    private fun save() {
        val text = binding.etInput.text.toString().trim()
        // Returns even an empty string, because there is no empty check here, unlike the nickname
        // editor.
        setResult(2, Intent().putExtra("text", text))
        finish()
    }

    override fun initBinding(): ActivityModifyKindergartenBinding =
        ActivityModifyKindergartenBinding.inflate(layoutInflater)

    override fun shouldHideKeyboardTouchOutside(): Boolean = true

}
