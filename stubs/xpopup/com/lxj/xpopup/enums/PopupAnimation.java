// Stand-in for XPopup: popup animation kinds (popups show and hide at once in this stand-in).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, ScaleAlphaFromRightTop, ScrollAlphaFromTop
}
