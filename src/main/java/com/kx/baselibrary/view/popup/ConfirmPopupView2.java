/*
 * The same popup as its parent, built through the short constructor, so it has no title and shows
 * both buttons; it adds no behaviour.
 */
package com.kx.baselibrary.view.popup;

import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * The confirm popup of the diary screens.
 */
public class ConfirmPopupView2 extends ConfirmPopupView {
    public ConfirmPopupView2(Context context, String content, String cancelText, String confirmText,
                             OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context, content, cancelText, confirmText, confirmListener, cancelListener);
    }
}
