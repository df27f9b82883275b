/*
 * Builds its content from the impl layout and binds to that content in onCreate. Cancel only
 * dismisses. Confirm dismisses and then hands the typed text to the listener set through
 * setLinstener.
 */
package com.kx.android.login.ui.view

import android.content.Context
import com.kx.android.login.R
import com.kx.android.login.databinding.PopupVerifyCodePopupBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks for the picture code before an SMS code is requested; confirm hands the typed code on.
 */
class VerifyCodePopupView(context: Context) : CenterPopupView(context) {
    /**
     * Null until setLinstener is called; until then, confirm only closes the popup.
     */
    private var listener: OnConfirmLinstener? = null

    interface OnConfirmLinstener {
        fun onConfirm(verifyCode: String)
    }

    fun setLinstener(listener: OnConfirmLinstener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_verify_code_popup

    override fun onCreate() {
        super.onCreate()
        // The impl layout is inflated as the first child of centerPopupContainer, so the binding
        // is attached to that child.
        val binding = PopupVerifyCodePopupBinding.bind(centerPopupContainer.getChildAt(0))
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // The text is passed as typed, even when it is empty; any checking is up to the
            // listener.
            listener?.onConfirm(binding.etVerifyCode.text.toString())
        }
    }
}
