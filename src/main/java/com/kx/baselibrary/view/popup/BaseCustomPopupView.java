/*
 * An abstract centre popup. Subclasses supply a view through getContentView, and addInnerContent
 * puts it into the popup container. It can then layer a 40 dp close button over the container's
 * top end corner, which dismisses the popup.
 */
package com.kx.baselibrary.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kx.baselibrary.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centre popup whose content comes from getContentView(), with a close button at its upper right
 * when isShowClose() says so.
 */
public abstract class BaseCustomPopupView extends CenterPopupView {

    public BaseCustomPopupView(Context context) {
        super(context);
    }

    protected abstract View getContentView();

    /**
     * Returns a boxed Boolean; the caller compares it with Boolean.TRUE, so null counts as false.
     */
    protected Boolean isShowClose() {
        return false;
    }

    @Override
    protected void addInnerContent() {
        View content = getContentView();
        if (content != null) {
            // A null content view is skipped, but the close button can still be added.
            centerPopupContainer.addView(content);
        }
        if (Boolean.TRUE.equals(isShowClose())) {
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            ImageView close = new ImageView(getContext());
            close.setImageResource(R.drawable.base_ic_clear);
            close.setScaleType(ImageView.ScaleType.CENTER);
            close.setContentDescription("关闭");
            close.setOnClickListener(v -> dismiss());
            // Added after the content, so it draws above it.
            centerPopupContainer.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }
}
