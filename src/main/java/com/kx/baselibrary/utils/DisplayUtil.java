/*
 * Static helpers for resources, screen metrics and unit conversion, resolved through the
 * application context from AppUtil.getApp() unless a Context is passed in. Two results are cached
 * in static fields after their first computation: the display height, and the full-screen check
 * built on getScreenScale(). Every other method reads the current metrics on each call.
 */
package com.kx.baselibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DisplayUtil {

    public static Resources getResources() {
        return AppUtil.getApp().getResources();
    }

    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(AppUtil.getApp(), color);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(AppUtil.getApp(),resId);
    }

    public static int getDimensionPixelOffset(int resId){
        return getResources().getDimensionPixelOffset(resId);
    }

    public static void setTitle(AppCompatActivity activity, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public static int getDisplayHeight(){
        // Cached on first call and never refreshed, so after a rotation it still returns the
        // height measured first.
        if(displayHeight == 0){
            displayHeight = getResources().getDisplayMetrics().heightPixels;
        }
        return displayHeight;
    }

    public static int getDisplayWidth(){
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDisplayWith320Scale(){
        // Example: a width of 1080 gives 320 / 1080 ≈ 0.296.
        return 320f / getDisplayWidth();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    private static int displayHeight;

    public static int dp2pxInt(int dp) {
       // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
       // which becomes 28.
       return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float dp2pxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Estimates how far the list has scrolled, taking every item to be as tall as the first
     * visible one.
     */
    public static int getRecyclerViewDistance(RecyclerView mMsgListView, int headerHeight) {
        try {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mMsgListView.getLayoutManager();
            if (mLayoutManager != null) {
                // 第一个可见 item 位置
                int firstItempos = mLayoutManager.findFirstVisibleItemPosition();
                View firstItemView = mLayoutManager.findViewByPosition(firstItempos);
                if (firstItemView != null) {
                    int itemHeight = firstItemView.getHeight();
                    if (firstItempos == 0) {
                        return firstItempos * itemHeight - firstItemView.getTop();
                    } else {
                        // Example: position 3, item height 100, top -40 and header 50 give 300 +
                        // 40 + 50 = 390.
                        return firstItempos * itemHeight - firstItemView.getTop() + headerHeight;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when the layout manager or the item view is missing, or when the cast or a
        // lookup throws.
        return 0;
    }

    public static float getScreenScale() {
        float scale = 16f / 9f;
        WindowManager wm = (WindowManager) AppUtil.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point outPoint = new Point();
            //可能有虚拟按键的情况
            display.getRealSize(outPoint);
            if (outPoint.x < outPoint.y) {
                // Long side divided by short side, so orientation does not matter; 1080 x 2340
                // gives about 2.17.
                scale = 1f * outPoint.y / outPoint.x;
            } else {
                scale = 1f * outPoint.x / outPoint.y;
            }
        }
        return scale;
    }

    private static volatile boolean hasCheckAllScreen;
    private static volatile boolean isAllScreenDevice;

    /**
     * 判断是否为全面屏幕<br/>
     * 临界点: 16/9 = 1.77; 18/9(2) = 2; 19/9 = 2.11<br/>
     * 若按照16:9及以上的比例设计,都可以全面屏适配,目前取值为 1.97<br/>
     * 根据异形屏的宽高比例判断<br/>
     *
     * @return true 全面屏
     */
    public static boolean isAllScreenDevice() {
        if (hasCheckAllScreen) {
            return isAllScreenDevice;
        }
        hasCheckAllScreen = true;
        // Computed once per process and then read back from the volatile fields; 1080 x 2340
        // qualifies, while 1080 x 1920 (1.78) does not.
        isAllScreenDevice = getScreenScale() >= 1.97f;

        return isAllScreenDevice;
    }

}
