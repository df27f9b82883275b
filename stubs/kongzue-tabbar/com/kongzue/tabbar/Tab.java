// Stand-in for Kongzue TabBar: one tab (name, icon when not focused, icon when focused).
package com.kongzue.tabbar;

import android.content.Context;

public class Tab {
    private final String name;
    private final int unselectIconResId;
    private final int selectIconResId;

    public Tab(Context context, String name, int unselectIconResId, int selectIconResId) {
        this.name = name;
        this.unselectIconResId = unselectIconResId;
        this.selectIconResId = selectIconResId;
    }

    public String getName() {
        return name;
    }

    public int getUnselectIconResId() {
        return unselectIconResId;
    }

    public int getSelectIconResId() {
        return selectIconResId;
    }
}
