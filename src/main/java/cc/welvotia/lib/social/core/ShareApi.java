package cc.welvotia.lib.social.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * One share to one platform. The caller keeps the instance until the platform answers: through
 * {@link #onActivityResult} for apps started for a result, or through the WeChat callback activity
 * for WeChat, which reaches the latest share made.
 */
public abstract class ShareApi {

    private static ShareApi latest;

    protected Activity mActivity;
    protected SocialType mShareType;
    protected OnShareListener mShareListener;

    public ShareApi(Activity activity, OnShareListener shareListener) {
        mActivity = activity;
        mShareListener = shareListener;
        latest = this;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        mShareListener = shareListener;
    }

    public abstract void doShare(ShareEntity shareEntity);

    /**
     * Shares what the Bundle describes (keys per platform).
     */
    public abstract void doShare(Object tag, Bundle params);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void callbackShareSuccess() {
        if (mShareListener != null) {
            mShareListener.onShareSuccess(mShareType);
        }
    }

    protected void callbackShareFail(String msg) {
        if (mShareListener != null) {
            mShareListener.onShareFailed(mShareType, msg);
        }
    }

    protected void callbackShareCancel() {
        if (mShareListener != null) {
            mShareListener.onShareCancel(mShareType);
        }
    }

    /**
     * WeChat's answer (a BaseResp.ErrCode), which comes back through its callback activity, handed
     * to the latest share.
     */
    public static void onPlatformResult(int errCode, String msg) {
        ShareApi share = latest;
        latest = null;
        if (share == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            share.callbackShareSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            share.callbackShareCancel();
        } else {
            share.callbackShareFail(msg);
        }
    }

    public interface OnShareListener {
        void onShareSuccess(SocialType type);

        void onShareFailed(SocialType type, String msg);

        void onShareCancel(SocialType type);
    }
}
