/*
 * Told by KeyboardObserver when the keyboard opens or closes; height 0 when closed.
 */
package com.kx.baselibrary.utils.keyboard;

public interface OnKeyboardChangedListener {
    void onKeyboardChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight);
}
