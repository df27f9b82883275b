/*
 * Every overload funnels into toast. toast drops a null context, switches to the application
 * context, and shows the toast at once on the main thread or posts it to a main-looper Handler.
 */
package com.kx.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts from any thread; a null or empty message shows nothing.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        // Uses the application stored by AppUtil.init; before that it is null and nothing shows.
        show(AppUtil.getApp(), msg);
    }

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String msg, int duration) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // The application context outlives the caller, so a posted toast holds no activity.
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            // Toast needs a looper thread; posting to the main handler lets background threads
            // show one.
            MAIN.post(() -> Toast.makeText(app, msg, duration).show());
        }
    }
}
