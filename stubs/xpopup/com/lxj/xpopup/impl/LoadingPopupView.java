// Stand-in for XPopup: a centred loading popup (spinner and title), built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Builds the spinner, title and rounded background in code rather than inflating XPopup's layout;
 * a title set before addInnerContent is stored and applied there, and hidden when null or empty.
 */
public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected void addInnerContent() {
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(popupInfo.isDarkTheme ? 0xFF333333 : Color.WHITE);
        background.setCornerRadius(pad / 2f);
        content.setBackground(background);
        content.addView(new ProgressBar(getContext()));
        titleView = new TextView(getContext());
        titleView.setPadding(0, pad / 2, 0, 0);
        titleView.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333);
        content.addView(titleView);
        centerPopupContainer.addView(content);
        setTitle(title);
    }
}
