package cc.welvotia.lib.social.platform.wx.wxapi;

/**
 * WeChat calls back into the app's wxapi.WXPayEntryActivity after a payment; nothing in the app
 * pays, so it only takes the answer and closes, as the share callback screen does.
 */
public class BaseWXPayEntryActivity extends BaseWXActivity {
}
