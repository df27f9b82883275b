/*
 * WeChat callback activity in the app's wxapi package; it only logs creation and leaves all other
 * handling to BaseWXActivity.
 */
package com.kx.android.wxapi

import android.os.Bundle
import android.util.Log
import cc.welvotia.lib.social.platform.wx.wxapi.BaseWXActivity

class WXEntryActivity : BaseWXActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("WXEntryActivity", "----->  onCreate() called : savedInstanceState = $savedInstanceState")
    }
}
