// Stand-in for XPopup: where an attach or drawer popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom, Right
}
