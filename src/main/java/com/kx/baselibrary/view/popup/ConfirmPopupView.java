/*
 * Stores every text, the hide-cancel switch and both listeners at construction, and onCreate binds
 * them into the inflated layout. Each button dismisses the popup first and then calls its listener
 * if one was given. The short constructor passes no title and keeps the cancel button.
 */
package com.kx.baselibrary.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kx.baselibrary.R;
import com.kx.baselibrary.databinding.PopupBaseConfirmPopupBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A question with cancel and confirm buttons; either button closes it. Shown with show().
 */
public class ConfirmPopupView extends CenterPopupView {
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final boolean isHideCancel;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public ConfirmPopupView(Context context, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // A null title leads onCreate to hide the title view.
        this(context, null, content, cancelText, confirmText, false, confirmListener, cancelListener);
    }

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            boolean isHideCancel, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.isHideCancel = isHideCancel;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_base_confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The implementation layout is inflated as the first child of centerPopupContainer, so
        // child 0 is its root.
        PopupBaseConfirmPopupBinding binding = PopupBaseConfirmPopupBinding.bind(centerPopupContainer.getChildAt(0));
        binding.tvTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either hides the title.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvContent.setText(content);
        binding.tvCancel.setText(cancelText);
        // When cancel is hidden, confirm is the only button left that closes the popup.
        binding.tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        binding.tvConfirm.setText(confirmText);
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }
}
