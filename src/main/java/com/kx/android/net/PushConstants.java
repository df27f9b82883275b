package com.kx.android.net;

/**
 * Push credentials grouped by vendor: Meizu and Xiaomi use an id and a key, and Oppo uses a key
 * and a secret.
 */
public class PushConstants {
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";//魅族AppId
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";//魅族AppKey
    //小米
    public static final String MI_ID = "YOUR_XIAOMI_APP_ID";//小米AppId
    public static final String MI_KEY = "YOUR_XIAOMI_APP_KEY";//小米AppKey
    //Oppo
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";//Oppo AppKey
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";//Oppo AppSecret
    //信息密钥
    public static final String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";//应用对应的密钥
}
