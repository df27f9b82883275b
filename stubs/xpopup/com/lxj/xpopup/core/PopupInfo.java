// Stand-in for XPopup: the options a popup is shown with (set through XPopup.Builder).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Holds only the options this builder sets; XPopup's PopupInfo has more, such as maxWidth.
 */
public class PopupInfo {
    public PopupPosition popupPosition;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isRequestFocus = true;
    public boolean isDarkTheme = false;
    public boolean isCenterHorizontal = false;
    public int offsetY;
    public View atView;
    public SimpleCallback xPopupCallback;
}
