package cc.welvotia.lib.social.platform.wb;

/**
 * All settings are static, so one configuration is shared process-wide and the latest setter call
 * wins.
 */
public class PlatformWeiBo {

    /**
     * 授权码.
     */
    private static String APP_KEY;

    /**
     * 授权回调地址.
     */
    private static String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Scope 是 OAuth2.0 授权机制中 authorize 接口的一个参数。
     */
    private static String SCOPE;


    /**
     * 获得微博授权码.
     * @return  预授权码
     */
    public static String getAppKey() {
        return APP_KEY;
    }

    /**
     * 设置微博授权码.
     * @param appKey    预授权码
     */
    public static void setAppKey(String appKey) {
        APP_KEY = appKey;
    }


    /**
     * 获得授权回调地址.
     * @return  授权回调地址.
     */
    public static String getRedirectUrl() {
        return REDIRECT_URL;
    }

    /**
     * 获得授权范围
     * @return  授权范围
     */
    public static String getScope() {
        // Stays null unless the three-argument setWbApp ran; the two-argument form leaves any
        // earlier scope unchanged.
        return SCOPE;
    }

    /**
     * <p> 向 LIB 设置微博授权信息.</p>
     *
     * @param wbAppKey 微博授权码
     * @param redirectUrl 授权回调地址
     */
    public static void setWbApp(String wbAppKey, String redirectUrl) {
        APP_KEY = wbAppKey;
        // Replaces the default callback URL, even with null.
        REDIRECT_URL = redirectUrl;
    }

    /**
     * <p> 向 LIB 设置微博授权信息.</p>
     *
     * @param wbAppKey 微博授权码
     * @param redirectUrl 授权回调地址
     * @param scope 授权范围
     */
    public static void setWbApp(String wbAppKey, String redirectUrl, String scope) {
        APP_KEY = wbAppKey;
        REDIRECT_URL = redirectUrl;
        SCOPE = scope;
    }
}
