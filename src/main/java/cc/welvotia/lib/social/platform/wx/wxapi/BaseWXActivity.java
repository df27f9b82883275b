/*
 * Base for the WeChat callback screen: on creation and on each new intent it lets the WeChat SDK
 * parse the intent and dispatch to onReq or onResp. Only send-message responses reach
 * ShareApi.onPlatformResult, and every request or response closes the screen.
 */
package cc.welvotia.lib.social.platform.wx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.welvotia.lib.social.core.ShareApi;
import cc.welvotia.lib.social.platform.wx.PlatformWeiXin;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back into the app's wxapi.WXEntryActivity: a share's answer goes to the share that
 * sent it, then the screen closes.
 */
public class BaseWXActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PlatformWeiXin.getWeixinId(), false);
        // handleIntent returns false when the intent is not a WeChat callback, so the screen
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types still close the screen but leave the pending share unanswered.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareApi.onPlatformResult(resp.errCode, resp.errStr);
        }
        finish();
    }
}
