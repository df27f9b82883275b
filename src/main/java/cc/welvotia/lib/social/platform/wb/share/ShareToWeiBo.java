/*
 * Shares to Weibo by sending the Bundle's share_text as a plain-text ACTION_SEND intent to the
 * Weibo app, started for a result. The constructor fixes the share type, so every callback reports
 * WEIBO_Share. The host activity must forward onActivityResult here for the answer to reach the
 * listener.
 */
package cc.welvotia.lib.social.platform.wb.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cc.welvotia.lib.social.core.ShareApi;
import cc.welvotia.lib.social.core.ShareEntity;
import cc.welvotia.lib.social.core.SocialType;

/**
 * Weibo share: the Bundle's share_text is handed to the Weibo app; its answer comes back through
 * onActivityResult.
 */
public class ShareToWeiBo extends ShareApi {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_SHARE = 0x5742;

    public ShareToWeiBo(Activity activity, OnShareListener shareListener) {
        super(activity, shareListener);
        mShareType = SocialType.WEIBO_Share;
    }

    @Override
    public void doShare(ShareEntity shareEntity) {
        if (shareEntity != null) {
            doShare(null, shareEntity.getParams());
        }
    }

    @Override
    public void doShare(Object tag, Bundle params) {
        try {
            // When Weibo is not installed the failure is reported at once and nothing is started.
            mActivity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callbackShareFail("微博未安装");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(WEIBO_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, params.getString("share_text"));
        mActivity.startActivityForResult(intent, REQUEST_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE) {
            return;
        }
        // Only RESULT_OK counts as success; every other code under this request becomes a cancel.
        if (resultCode == Activity.RESULT_OK) {
            callbackShareSuccess();
        } else {
            callbackShareCancel();
        }
    }
}
