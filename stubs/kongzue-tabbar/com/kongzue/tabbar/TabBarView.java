// Stand-in for Kongzue TabBar: a row of equal-width tabs (icon above name); the focused tab shows
// its selected icon and focus colour. A tap focuses the tab and tells the OnTabChangeListener.
package com.kongzue.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.tabbar.interfaces.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class TabBarView extends LinearLayout {
    public enum TabClickBackgroundValue {
        RIPPLE_OUTSIDE
    }

    /**
     * Both colours are fixed here and no setter changes them, unlike Kongzue TabBar, which lets
     * the app set the focused and normal colours.
     */
    private final int focusColor = 0xFF333333;
    private final int normalColor = 0xFF999999;
    private List<Tab> tabs = new ArrayList<>();
    private int focusIndex;
    private int iconPadding;
    private TabClickBackgroundValue tabClickBackground;
    private OnTabChangeListener onTabChangeListener;

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabBarView setTab(List<Tab> tabs) {
        this.tabs = new ArrayList<>(tabs);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < this.tabs.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams((int) (26 * density), (int) (26 * density)));
            TextView name = new TextView(getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            name.setText(this.tabs.get(i).getName());
            item.addView(name);
            int index = i;
            item.setOnClickListener(v -> {
                setNormalFocusIndex(index);
                if (onTabChangeListener != null) onTabChangeListener.onTabChanged(v, index);
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refresh();
        return this;
    }

    /** Focuses a tab without telling the listener. */
    public TabBarView setNormalFocusIndex(int index) {
        focusIndex = index;
        refresh();
        return this;
    }

    public TabBarView setTabClickBackground(TabClickBackgroundValue tabClickBackground) {
        this.tabClickBackground = tabClickBackground;
        refresh();
        return this;
    }

    public TabBarView setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
        refresh();
        return this;
    }

    public TabBarView setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
        return this;
    }

    private void refresh() {
        TypedValue ripple = new TypedValue();
        boolean hasRipple = tabClickBackground == TabClickBackgroundValue.RIPPLE_OUTSIDE
                && getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView name = (TextView) item.getChildAt(1);
            boolean focused = i == focusIndex;
            icon.setImageResource(focused ? tabs.get(i).getSelectIconResId() : tabs.get(i).getUnselectIconResId());
            icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            name.setTextColor(focused ? focusColor : normalColor);
            item.setBackgroundResource(hasRipple ? ripple.resourceId : 0);
        }
    }
}
