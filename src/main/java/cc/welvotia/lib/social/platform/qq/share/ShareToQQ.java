/*
 * Shares to QQ by sending a plain-text ACTION_SEND intent to the QQ package, started for a result.
 * doShare(ShareEntity) records the entity's type and forwards its Bundle to doShare(tag, params),
 * which checks that QQ is installed, builds the text and starts QQ. The host activity must forward
 * onActivityResult here so the answer becomes success or cancel.
 */
package cc.welvotia.lib.social.platform.qq.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cc.welvotia.lib.social.core.ShareApi;
import cc.welvotia.lib.social.core.ShareEntity;
import cc.welvotia.lib.social.core.SocialType;

/**
 * QQ / QZone share: the QQShareEntity Bundle (title, summary, targetUrl ...) is handed to the QQ app
 * as text; its answer comes back through onActivityResult.
 */
public class ShareToQQ extends ShareApi {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * onActivityResult checks this code, so results for other requests started from the same
     * activity are ignored.
     */
    private static final int REQUEST_SHARE = 0x5151;

    public ShareToQQ(Activity activity, OnShareListener shareListener) {
        super(activity, shareListener);
    }

    @Override
    public void doShare(ShareEntity shareEntity) {
        if (shareEntity == null) {
            return;
        }
        mShareType = shareEntity.getType();
        doShare(null, shareEntity.getParams());
    }

    @Override
    public void doShare(Object tag, Bundle params) {
        // A direct call without an entity is reported as a plain QQ share, unless an earlier
        // doShare(ShareEntity) on this instance already set a type.
        if (mShareType == null) {
            mShareType = SocialType.QQ_Share;
        }
        try {
            // getPackageInfo throws when QQ is missing; the failure is reported and no intent is
            // started.
            mActivity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callbackShareFail("QQ未安装");
            return;
        }
        StringBuilder text = new StringBuilder();
        // Values are joined in this order by newlines, skipping empty ones: title "A", no summary
        // and url "u" give "A\nu".
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        mActivity.startActivityForResult(intent, REQUEST_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE) {
            return;
        }
        // Any result other than RESULT_OK is reported as a cancel, never as a failure.
        if (resultCode == Activity.RESULT_OK) {
            callbackShareSuccess();
        } else {
            callbackShareCancel();
        }
    }
}
