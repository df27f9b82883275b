// Stand-in for XPopup: a popup whose content fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Creates its match-parent container in code rather than inflating XPopup's layout resource.
 */
public class FullScreenPopupView extends BasePopupView {
    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = createPopupContainer(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
    }

    @Override
    protected void addInnerContent() {
        inflateImplInto(fullPopupContainer);
    }
}
