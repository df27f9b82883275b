/*
 * Payment callback activity whose behaviour comes entirely from BaseWXPayEntryActivity.
 */
package com.kx.android.wxapi

import cc.welvotia.lib.social.platform.wx.wxapi.BaseWXPayEntryActivity

class WXPayEntryActivity : BaseWXPayEntryActivity()
