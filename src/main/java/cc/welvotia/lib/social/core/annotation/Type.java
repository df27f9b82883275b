/*
 * Compile-time int codes for social actions, in an annotation kept only in source: shares use 1 to
 * 6, Auth codes 11 to 14, and Pay codes 21 to 22.
 */
package cc.welvotia.lib.social.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface Type {
    int QQ_Share = 1;
    int QQ_ZONE_Share = 2;
    int WEIBO_Share = 3;
    int WEIXIN_Share = 4;
    int WEIXIN_PYQ_Share = 5;
    int ALIPAY_Share = 6;
    int QQ_Auth = 11;
    int WEIXIN_Auth = 12;
    int WEIBO_Auth = 13;
    int ALIPAY_Auth = 14;
    int WEIXIN_Pay = 21;
    int ALIPAY_Pay = 22;
}
