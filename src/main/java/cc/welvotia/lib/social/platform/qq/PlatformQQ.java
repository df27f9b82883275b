/*
 * Keeps the QQ app id in a process-wide static field; getAppId returns null until setAppId has
 * been called.
 */
package cc.welvotia.lib.social.platform.qq;

/**
 * 第三方代表类
 */

public class PlatformQQ {
    private static String appId;

    public static String getAppId() {
        return appId;
    }

    /**
     * @param appId QQ appId
     */
    public static void setAppId(String appId) {
        PlatformQQ.appId = appId;
    }
}
