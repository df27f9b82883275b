// Stand-in for XPopup: a popup placed next to popupInfo.atView (below it when there is room or
// PopupPosition.Bottom is set, else above), centred on it with isCenterHorizontal, moved by offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = createPopupContainer(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void addInnerContent() {
        inflateImplInto(attachPopupContainer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] at = new int[2], self = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(self);
        int w = attachPopupContainer.getWidth(), h = attachPopupContainer.getHeight();
        int x = at[0] - self[0] + (popupInfo.isCenterHorizontal ? (atView.getWidth() - w) / 2 : 0);
        // Only offsetY shifts the popup here; XPopup's builder also offers offsetX for attach
        // popups, which this stub never applies.
        int below = at[1] - self[1] + atView.getHeight() + popupInfo.offsetY;
        int above = at[1] - self[1] - h - popupInfo.offsetY;
        boolean showBelow = popupInfo.popupPosition == PopupPosition.Bottom || below + h <= getHeight() || above < 0;
        attachPopupContainer.setTranslationX(Math.max(0, Math.min(x, getWidth() - w)));
        attachPopupContainer.setTranslationY(showBelow ? below : above);
    }
}
