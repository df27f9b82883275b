package com.kx.baselibrary.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the root view's visible area and reports when the soft keyboard opens or closes: the
 * keyboard counts as shown when it hides more than a quarter of the screen.
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private final OnKeyboardChangedListener listener;
    private boolean showing;

    public KeyboardObserver(View root, OnKeyboardChangedListener listener) {
        this.root = root;
        this.listener = listener;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        int screenWidth = root.getRootView().getWidth();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != showing) {
            showing = show;
            listener.onKeyboardChange(show, show ? keyboardHeight : 0, screenWidth, screenHeight);
        }
    }
}
