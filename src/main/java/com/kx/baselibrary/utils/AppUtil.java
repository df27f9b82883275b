package com.kx.baselibrary.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * Holds the application and answers questions about the installed app.
 */
public class AppUtil {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    /**
     * e.g. "com.kx.android/1.1.0 (Android 14; Pixel 8)": package, version name, Android release and
     * device model. Only printable ASCII, as HTTP headers require.
     */
    public static String getUserAgent() {
        String agent = app.getPackageName() + "/" + getVersionName(app)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        return agent.replaceAll("[^\\x20-\\x7e]", "");
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Opens the app's page in the store app; a toast when no store is installed.
     */
    public static void launchAppStoreDetail(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "没有找到应用市场");
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
