/*
 * Pairs a share target type with a Bundle of parameters; the static helpers let subclasses add
 * entries only when the Bundle and key are present and the value is non-empty.
 */
package cc.welvotia.lib.social.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class ShareEntity {
    private SocialType type;
    public Bundle params = null;

    public ShareEntity(SocialType type) {
        this.type = type;
        this.params = new Bundle();
    }

    public Bundle getParams() {
        return this.params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public SocialType getType() {
        return this.type;
    }

    protected static void addParams(Bundle params, String key, String value) {
        if (params != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.putString(key, value);
        }
    }

    /**
     * Ints are stored even when zero, since there is no empty check for them.
     */
    protected static void addParams(Bundle params, String key, int value) {
        if (params != null && !TextUtils.isEmpty(key)) {
            params.putInt(key, value);
        }
    }

    /**
     * Null or empty lists are skipped.
     */
    protected static void addParams(Bundle params, String key, ArrayList<String> value) {
        if (params != null && !TextUtils.isEmpty(key) && value != null && value.size() != 0) {
            params.putStringArrayList(key, value);
        }
    }

    /**
     * Unlike the other helpers, a null bitmap is still stored under the key.
     */
    protected static void addBitmap(Bundle params, String key, Bitmap bmp) {
        if (params != null && !TextUtils.isEmpty(key)) {
            params.putParcelable(key, bmp);
        }
    }
}
