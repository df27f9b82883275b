/*
 * Shows a centered popup with a single acknowledgment button. Tapping it notifies the optional
 * callback and then dismisses the popup.
 */
package com.kx.android.ui.view

import android.content.Context
import android.view.LayoutInflater
import com.kx.android.R
import com.kx.android.databinding.PopupPermissionPopupBinding
import com.lxj.xpopup.core.CenterPopupView

class PermissionPopupView(
    context: Context,
    private val callback: OnPermissionPopupEvent? = null
) : CenterPopupView(context) {

    /**
     * onCreate reads this, so addInnerContent must already have bound it, or the lateinit access
     * throws.
     */
    private lateinit var binding: PopupPermissionPopupBinding

    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.text = "知道了"
        binding.tvConfirm.setOnClickListener {
            callback?.onPermissionConfirm()
            dismiss()
        }
    }

    override fun addInnerContent() {
        val contentView =
            LayoutInflater.from(context).inflate(
                implLayoutId,
                centerPopupContainer,
                false
            )
        // Inflated without attaching, then added to the container once so that its layout params
        // apply.
        binding = PopupPermissionPopupBinding.bind(contentView)
        centerPopupContainer.addView(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_permission_popup
    }

    interface OnPermissionPopupEvent {
        fun onPermissionConfirm()
    }
}
