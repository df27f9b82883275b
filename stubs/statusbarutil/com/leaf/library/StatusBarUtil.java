// Stand-in for StatusBarUtil: status bar colour, icon mode (dark icons / light icons) and a
// transparent status bar with the content drawn behind it, on the activity's window.
package com.leaf.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons and text, for a light status bar. */
    public static void setDarkMode(Activity activity) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /** Light status bar icons and text, for a dark status bar. */
    public static void setLightMode(Activity activity) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }

    public static void setTransparentForWindow(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
