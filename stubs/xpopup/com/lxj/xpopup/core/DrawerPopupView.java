// Stand-in for XPopup: a full-height drawer at the left, or at the right with PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = createPopupContainer(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START);
    }

    /**
     * Gravity alone places the drawer here; XPopup's drawer also slides in and can be swiped shut.
     */
    @Override
    protected void addInnerContent() {
        ((LayoutParams) drawerContentContainer.getLayoutParams()).gravity =
                popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        inflateImplInto(drawerContentContainer);
    }
}
