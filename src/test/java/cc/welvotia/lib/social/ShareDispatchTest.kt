package cc.welvotia.lib.social

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.core.os.bundleOf
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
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
import org.robolectric.Shadows.shadowOf

/** Each platform takes the share its callers build and answers the share listener. */
@RunWith(RobolectricTestRunner::class)
class ShareDispatchTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = mutableListOf<String>()
    private val listener = object : ShareApi.OnShareListener {
        override fun onShareSuccess(type: SocialType?) { answers.add("success $type") }
        override fun onShareFailed(type: SocialType?, msg: String?) { answers.add("failed $type $msg") }
        override fun onShareCancel(type: SocialType?) { answers.add("cancel $type") }
    }

    private fun install(packageName: String) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })

    @Test
    fun qqGetsTheTitleSummaryAndLinkAsText() {
        val share = ShareToQQ(activity, listener)
        val entity = QQShareEntity.createImageTextInfo("小熊", "https://www.opus-share.example/1", "https://res.example/1.png", "睡前故事", "App")
        share.doShare(entity)
        install("com.tencent.mobileqq")
        share.doShare(entity)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", started.intent.`package`)
        assertEquals("小熊\n睡前故事\nhttps://www.opus-share.example/1", started.intent.getStringExtra(Intent.EXTRA_TEXT))
        share.onActivityResult(started.requestCode, Activity.RESULT_OK, null)
        assertEquals(listOf("failed QQ_Share QQ未安装", "success QQ_Share"), answers)
    }

    @Test
    fun weiboGetsTheShareText() {
        install("com.sina.weibo")
        val share = ShareToWeiBo(activity, listener)
        share.doShare(this, bundleOf("share_text" to "#App#《小熊》https://www.opus-share.example/1", "image_url" to "https://res.example/1.png"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.sina.weibo", started.intent.`package`)
        assertEquals("#App#《小熊》https://www.opus-share.example/1", started.intent.getStringExtra(Intent.EXTRA_TEXT))
        share.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("cancel WEIBO_Share"), answers)
    }

    @Test
    fun weixinNeedsItsAppAndAnswersThroughItsCallback() {
        PlatformWeiXin.setWeixinId("wx0123456789")
        ShareToWeiXin(activity, listener).doShare(
            WxShareEntity.createWebPageInfo(true, "https://www.opus-share.example/1", R.mipmap.ic_app_icon, "小熊", "睡前故事"))
        assertEquals(listOf("failed WEIXIN_PYQ_Share 微信未安装"), answers)

        ShareToWeiXin(activity, listener).doShare(WxShareEntity.createWebPageInfo(false, "https://www.opus-share.example/1", R.mipmap.ic_app_icon, "小熊", "睡前故事"))
        ShareApi.onPlatformResult(BaseResp.ErrCode.ERR_OK, null)
        assertTrue(answers.last().startsWith("success WEIXIN_Share"))
    }
}
