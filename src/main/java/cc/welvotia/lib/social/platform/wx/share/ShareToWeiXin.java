/*
 * Shares text, images, music, video, web pages and mini programs to WeChat through the WeChat open
 * SDK. doShare(ShareEntity) checks the app id, whether WeChat is installed and, for timeline
 * shares, the installed SDK level. It then has createMessage turn the entity's Bundle into a
 * WXMediaMessage, and a request is sent only when the chosen builder succeeds. The Bundle overload
 * first downloads a thumbnail with OkGo, then builds a web-page entity and passes it to the entity
 * overload. Failures are reported through callbackShareFail with a short message.
 */
package cc.welvotia.lib.social.platform.wx.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cc.welvotia.lib.social.R;
import cc.welvotia.lib.social.ShareUtil;
import cc.welvotia.lib.social.core.ShareApi;
import cc.welvotia.lib.social.core.ShareEntity;
import cc.welvotia.lib.social.core.SocialType;
import cc.welvotia.lib.social.platform.wx.PlatformWeiXin;
import cc.welvotia.lib.social.platform.wx.bean.WxShareEntity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享处理类
 */
public class ShareToWeiXin extends ShareApi {

  /**
   * Keeps the activity, which is used to create the WeChat API and to decode drawable resources,
   * and the listener that receives failure callbacks.
   */
  public ShareToWeiXin(Activity activity, OnShareListener shareListener) {
    super(activity, shareListener);
    mActivity = activity;
    setOnShareListener(shareListener);
  }

  /**
   * Returns true when the share must stop, which happens when the WeChat app id is empty; the
   * failure has already been reported by then.
   */
  private boolean baseVerify() {
    String appId = PlatformWeiXin.getWeixinId();
    if (TextUtils.isEmpty(appId)) {
      callbackShareFail("appid为空");
      return true;
    }
    return false;
  }

  @Override
  public void doShare(ShareEntity shareBean) {
    if (shareBean == null) {
      return;
    }
    // The share type is recorded before any check, so it is set even when verification fails.
    mShareType = shareBean.getType();
    if (baseVerify()) {
      return;
    }
    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, PlatformWeiXin.getWeixinId(), true);
    // The app is registered before the install check, so the API knows the app id for every later
    // call.
    api.registerApp(PlatformWeiXin.getWeixinId());
    if (!api.isWXAppInstalled()) {
      callbackShareFail("微信未安装");
      return;
    }

    boolean isPYQ = shareBean.getType() == SocialType.WEIXIN_PYQ_Share;

    // Only timeline shares are held to this minimum SDK level; chat shares skip the check.
    if (isPYQ && api.getWXAppSupportAPI() < 0x21020001) {
      callbackShareFail("微信版本过低，不支持分享朋友圈");
      return;
    }

    SendMessageToWX.Req req = new SendMessageToWX.Req();

    // A null message means the builder failed and the request is dropped. A type value outside 0
    // to 5 also yields null, with no callback.
    WXMediaMessage msg = createMessage(req, shareBean.getParams());
    if (msg == null) {
      return;
    }

    req.message = msg;
    // Timeline shares go to the Moments feed and all others go to a chat session.
    req.scene = isPYQ ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    api.sendReq(req);
  }

  @Override
  public void doShare(Object tag, final Bundle params) {
    // The tag lets OkGo requests be grouped under the caller's tag.
    GetRequest<Bitmap> request = OkGo.<Bitmap>get(params.getString("image_url")).tag(tag);
    request.execute(new BitmapCallback() {
      @Override
      public void onSuccess(Response<Bitmap> response) {
        try {
          Bitmap thumb = response.body();
          // A null body leads to no share and no callback.
          if (thumb != null) {
            // A missing is_timeline flag defaults to a chat share, and missing title or
            // description become empty strings.
            ShareEntity info = WxShareEntity.createWebPageInfo(params.getBoolean("is_timeline", false), params.getString("share_url"), thumb, params.getString("share_title", ""), params.getString("share_description", ""));
            doShare(info);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // If building or sending the share throws, it is retried with the app icon resource as
          // the thumbnail.
          doShare(WxShareEntity.createWebPageInfo(params.getBoolean("is_timeline", false), params.getString("share_url"), R.mipmap.ic_app_icon, params.getString("share_title", ""), params.getString("share_description", "")));
        }
      }

      @Override
      public void onError(Response<Bitmap> response) {
        super.onError(response);
        // The failure is reported only when a listener is set.
        if (mShareListener != null) {
          callbackShareFail("网络请求失败");
        }
      }
    });

  }

  /**
   * Appends the current millisecond time to the type, so "img" at time 12345 gives "img12345", and
   * a null type gives just "12345".
   */
  private String buildTransaction(final String type) {
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }


  /**
   * 创建分享内容
   */
  private WXMediaMessage createMessage(SendMessageToWX.Req req, Bundle params) {
    WXMediaMessage msg = new WXMediaMessage();

    boolean result = false;
    // Bundle.getInt returns 0 when the key is absent, so a Bundle without a type is shared as
    // text.
    switch (params.getInt("key_wx_type")) {
      case 0:
        result = addText(req, msg, params);
        break;
      case 1:
        result = addImage(req, msg, params);
        break;
      case 2:
        result = addMusic(req, msg, params);
        break;
      case 3:
        result = addVideo(req, msg, params);
        break;
      case 4:
        result = addWeb(req, msg, params);
        break;
      case 5:
        result = addMiniApp(req, msg, params);
        break;
    }
    return result ? msg : null;
  }

  /**
   * Builds a mini program message and never sets req.transaction. It returns false only when a
   * local thumbnail path does not exist.
   */
  private boolean addMiniApp(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    // 初始化一个WXMiniProgramObject，填充小程序参数
    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
    // 兼容低版本的网页链接
    miniProgramObj.webpageUrl = params.getString("key_wx_web_url");
    // 小程序原始id，在微信平台查询
    miniProgramObj.userName = params.getString("key_wx_mini_appid");
    // 小程序页面路径
    miniProgramObj.path = params.getString("key_wx_mini_path");
    msg.title = params.getString("key_wx_title");
    msg.description = params.getString("key_wx_summary");

    Bitmap bmp;
    // 设置缩略图
    if (params.containsKey("key_wx_local_img")) {
      String imgPath = params.getString("key_wx_local_img");
      if (ShareUtil.isFileNotFound(imgPath)) {
        if (mShareListener != null) {
          callbackShareFail("文件未找到");
        }
        return false;
      }
      bmp = BitmapFactory.decodeFile(imgPath);
    } else {
      bmp = BitmapFactory.decodeResource(mActivity.getResources(), params.getInt("key_wx_img_res"));
    }
    msg.mediaObject = miniProgramObj;

    // When decoding fails, the message is sent without a thumbnail.
    if (bmp != null) {
      msg.thumbData = ShareUtil.bmpToByteArray(bmp, 100, true, 150);
    }
    return true;
  }

  private boolean addText(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    WXTextObject textObj = new WXTextObject();
    textObj.text = params.getString("key_wx_text");

    msg.mediaObject = textObj;
    // The text is also used as the message description.
    msg.description = textObj.text;

    req.transaction = buildTransaction("text");
    return true;
  }

  private boolean addImage(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    WXImageObject imgObj;
    Bitmap bmp;
    // A local image is passed to WeChat by path, while a resource image is passed as the decoded
    // bitmap. In both cases a thumbnail is made from the bitmap.
    if (params.containsKey("key_wx_local_img")) {
      String imgPath = params.getString("key_wx_local_img");
      if (ShareUtil.isFileNotFound(imgPath)) {
        if (mShareListener != null) {
          callbackShareFail("文件未找到");
        }
        return false;
      }
      imgObj = new WXImageObject();
      imgObj.imagePath = imgPath;
      bmp = BitmapFactory.decodeFile(imgPath);
    } else {
      bmp = BitmapFactory.decodeResource(mActivity.getResources(), params.getInt("key_wx_img_res"));
      imgObj = new WXImageObject(bmp);
    }
    msg.mediaObject = imgObj;
    if (bmp != null) {
      msg.thumbData = ShareUtil.bmpToByteArray(bmp, 100, true, 150);
    }
    req.transaction = buildTransaction("img");
    return true;
  }

  private boolean addMusic(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    WXMusicObject musicObj = new WXMusicObject();
    musicObj.musicUrl = params.getString("key_wx_music_url");
    msg.mediaObject = musicObj;
    // The helper returns true on error, the opposite of this method's own return value.
    boolean hasError = addTitleSummaryAndThumb(msg, params);
    if (hasError) {
      return false;
    }
    req.transaction = buildTransaction("music");
    return true;
  }

  private boolean addVideo(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    WXVideoObject videoObj = new WXVideoObject();
    videoObj.videoUrl = params.getString("key_wx_video_url");
    msg.mediaObject = videoObj;
    boolean hasError = addTitleSummaryAndThumb(msg, params);
    if (hasError) {
      return false;
    }
    req.transaction = buildTransaction("video");
    return true;
  }

  private boolean addWeb(SendMessageToWX.Req req, WXMediaMessage msg, Bundle params) {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = params.getString("key_wx_web_url");
    msg.mediaObject = webpage;
    boolean hasError = addTitleSummaryAndThumb(msg, params);
    if (hasError) {
      return false;
    }
    req.transaction = buildTransaction("webpage");
    return true;
  }

  /**
   * Returns true only when key_wx_local_img names a missing file, after reporting it. Thumbnail
   * sources are tried in order: local file, then resource id, then a bitmap stored in the Bundle.
   */
  private boolean addTitleSummaryAndThumb(WXMediaMessage msg, Bundle params) {
    if (params.containsKey("key_wx_title")) {
      msg.title = params.getString("key_wx_title");
    }
    if (params.containsKey("key_wx_summary")) {
      msg.description = params.getString("key_wx_summary");
    }
    Bitmap bmp = null;
    // 设置缩略图
    if (params.containsKey("key_wx_local_img") || params.containsKey("key_wx_img_res")) {
      if (params.containsKey("key_wx_local_img")) {
        String imgPath = params.getString("key_wx_local_img");
        if (ShareUtil.isFileNotFound(imgPath)) {
          if (mShareListener != null) {
            callbackShareFail("文件未找到");
          }
          return true;
        }
        bmp = BitmapFactory.decodeFile(imgPath);
      } else {
        bmp = BitmapFactory.decodeResource(mActivity.getResources(), params.getInt("key_wx_img_res"));
      }
      msg.thumbData = ShareUtil.bmpToByteArray(bmp, 100, true, 150);
    } else if (params.containsKey("key_wx_img_bitmap")) {
      // This bitmap comes from the caller's Bundle and is recycled below, so the caller cannot
      // reuse it after the share.
      bmp = params.getParcelable("key_wx_img_bitmap");
      if (bmp != null) {
        Bitmap bitmap = ShareUtil.BitmapFill(bmp);
        msg.thumbData = ShareUtil.bmpToByteArray(bitmap, 100, true, 150);
        // BitmapFill returns a separate bitmap, which is recycled here once its bytes are taken.
        bitmap.recycle();
      }
    }
    // Decoded and Bundle bitmaps are recycled once their thumbnail bytes exist.
    if (bmp != null) {
      bmp.recycle();
    }
    return false;
  }
}
