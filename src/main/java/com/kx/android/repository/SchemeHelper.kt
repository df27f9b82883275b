package com.kx.android.repository

import android.net.Uri
import org.json.JSONObject

/**
 * Reads the app's own links, kxkks://<action>?<name>=<value>&..., e.g.
 * kxkks://opus?opusType=3&opusSeq=12 (banners) or kxkks://recognize?content=..&callBack=.. (H5 games).
 * The action is the link's host; a missing or non-numeric number reads as 0.
 */
object SchemeHelper {

    fun getAction(uri: Uri): String? = uri.host

    fun getAction(url: String): String? = getAction(Uri.parse(url))

    fun getOpusType(uri: Uri): Int = getIntParameter(uri, "opusType")

    fun getOpusSeq(uri: Uri): Int = getIntParameter(uri, "opusSeq")

    fun getIntParameter(uri: Uri, name: String): Int = uri.getQueryParameter(name)?.toIntOrNull() ?: 0

    /**
     * The script that hands [result] to the page's function [callback], as a quoted JS string.
     */
    fun runJavascript(callback: String, result: String): String = "javascript:$callback(${JSONObject.quote(result)})"
}
