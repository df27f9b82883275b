package cc.welvotia.lib.social.platform.wx;

/**
 * WeChat app id, set once by the app (null until then).
 */
public class PlatformWeiXin {

    private static String weixinId;

    public static String getWeixinId() {
        return weixinId;
    }

    public static void setWeixinId(String weixinId) {
        PlatformWeiXin.weixinId = weixinId;
    }
}
