/*
 * Drives ShareToWeiXin with web-page shares from a Robolectric activity and records each listener
 * callback as a line of text in answers. The assertions then compare those lines.
 */
package cc.welvotia.lib.social

import android.app.Activity
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.wx.PlatformWeiXin
import cc.welvotia.lib.social.platform.wx.bean.WxShareEntity
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each platform takes the share its callers build and answers the share listener. */
@RunWith(RobolectricTestRunner::class)
class ShareDispatchTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit builds a new instance for each test, so this list starts empty in each one.
     */
    private val answers = mutableListOf<String>()
    private val listener = object : ShareApi.OnShareListener {
        override fun onShareSuccess(type: SocialType?) { answers.add("success $type") }
        override fun onShareFailed(type: SocialType?, msg: String?) { answers.add("failed $type $msg") }
        override fun onShareCancel(type: SocialType?) { answers.add("cancel $type") }
    }

    @Test
    fun weixinNeedsItsAppAndAnswersThroughItsCallback() {
        PlatformWeiXin.setWeixinId("wx0123456789")
        ShareToWeiXin(activity, listener).doShare(
            WxShareEntity.createWebPageInfo(true, "https://www.opus-share.example/1", R.mipmap.ic_app_icon, "小熊", "睡前故事"))
        // The share whose first argument is true is expected to fail at once, with type
        // WEIXIN_PYQ_Share and that message, as the only answer.
        assertEquals(listOf("failed WEIXIN_PYQ_Share 微信未安装"), answers)

        ShareToWeiXin(activity, listener).doShare(WxShareEntity.createWebPageInfo(false, "https://www.opus-share.example/1", R.mipmap.ic_app_icon, "小熊", "睡前故事"))
        // ERR_OK handed to ShareApi.onPlatformResult should reach this listener as a success for
        // WEIXIN_Share. The test checks only the last answer, so anything the second doShare
        // reported earlier goes unchecked.
        ShareApi.onPlatformResult(BaseResp.ErrCode.ERR_OK, null)
        assertTrue(answers.last().startsWith("success WEIXIN_Share"))
    }
}
