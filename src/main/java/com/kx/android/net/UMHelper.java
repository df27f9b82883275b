package com.kx.android.net;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.kx.android.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng set-up: preInit at every start, init once the user has accepted the agreement.
 */
public class UMHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, BuildConfig.FLAVOR);
    }

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
    }

    /**
     * True when this process carries the package's own name (not a ":name" secondary process).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
