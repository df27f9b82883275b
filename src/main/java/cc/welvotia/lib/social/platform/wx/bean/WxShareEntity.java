package cc.welvotia.lib.social.platform.wx.bean;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import cc.welvotia.lib.social.core.ShareEntity;
import cc.welvotia.lib.social.core.SocialType;

/**
 * WeChat parameters, read by ShareToWeiXin (key_wx_type 4 = web page).
 */
public final class WxShareEntity extends ShareEntity {

    private WxShareEntity(SocialType type) {
        super(type);
    }

    /**
     * A web page with a bitmap thumbnail, to the timeline (朋友圈) or to a chat.
     */
    public static ShareEntity createWebPageInfo(boolean isTimeline, String webUrl, Bitmap bitmap, String title, String summary) {
        ShareEntity entity = createWebPage(isTimeline, webUrl, title, summary);
        addBitmap(entity.params, "key_wx_img_bitmap", bitmap);
        return entity;
    }

    /**
     * A web page with a drawable resource as its thumbnail.
     */
    public static ShareEntity createWebPageInfo(boolean isTimeline, String webUrl, @DrawableRes int imgRes, String title, String summary) {
        ShareEntity entity = createWebPage(isTimeline, webUrl, title, summary);
        addParams(entity.params, "key_wx_img_res", imgRes);
        return entity;
    }

    private static ShareEntity createWebPage(boolean isTimeline, String webUrl, String title, String summary) {
        ShareEntity entity = new ShareEntity(isTimeline ? SocialType.WEIXIN_PYQ_Share : SocialType.WEIXIN_Share);
        addParams(entity.params, "key_wx_type", 4);
        addParams(entity.params, "key_wx_web_url", webUrl);
        addParams(entity.params, "key_wx_title", title);
        addParams(entity.params, "key_wx_summary", summary);
        return entity;
    }
}
