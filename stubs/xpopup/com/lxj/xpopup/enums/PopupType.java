// Stand-in for XPopup: popup kind.
package com.lxj.xpopup.enums;

public enum PopupType {
    Bottom
}
