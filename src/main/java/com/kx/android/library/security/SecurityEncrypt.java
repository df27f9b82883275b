/*
 * Wraps two native methods in static calls; since SecurityEncrypt extends LibraryBase, calling
 * either first initializes LibraryBase, which loads the native library.
 */
package com.kx.android.library.security;

import android.text.TextUtils;

import com.kx.android.library.LibraryBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityEncrypt extends LibraryBase {

    public static String hashString(String source){
        return nativeHashString(source);
    }

    private static native String nativeHashString(String source);

    public static JSONObject hashRequest(String source) {
        String resultDetail = nativeHashRequest(source);
        // An empty or null native result, or text that does not parse as a JSON object, yields
        // null instead of an exception.
        if (TextUtils.isEmpty(resultDetail)) return null;
        try {
            return new JSONObject(resultDetail);
        } catch (JSONException e) {
        }
        return null;
    }

    private static native String nativeHashRequest(String source);
}
