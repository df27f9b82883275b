// Stand-in for OkGo's HttpsUtils: the app only asks for SSL parameters and discards them; the
// OkHttpClient keeps the platform's defaults.
package com.lzy.okgo.https;

public class HttpsUtils {

    public static class SSLParams {
    }

    public static SSLParams getSslSocketFactory() {
        return new SSLParams();
    }
}
