// Stand-in for Kongzue TabBar: told which tab was tapped (also when it is the focused one).
package com.kongzue.tabbar.interfaces;

import android.view.View;

public interface OnTabChangeListener {
    void onTabChanged(View v, int index);
}
