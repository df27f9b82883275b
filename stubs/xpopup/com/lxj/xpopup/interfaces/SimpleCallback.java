// Stand-in for XPopup: popup life-cycle callback with empty defaults.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void beforeShow(BasePopupView popupView) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void beforeDismiss(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** Returns true to keep the popup open on back. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
