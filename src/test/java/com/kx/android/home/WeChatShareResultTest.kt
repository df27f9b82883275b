/*
 * Robolectric test of a share to WeChat from the audio detail screen, with the outcome returned
 * the way the WeChat SDK does it. It logs in, binds a real MusicPlayerService, installs a package
 * signed as the SDK expects, opens opus 101 and taps the WeChat share button. It then plays
 * WeChat's side: it sends a success response through MMessageActV2 from a context posing as
 * WeChat, and launches the activity that the resulting intent resolves to. The expected result is
 * the success toast.
 */
package com.kx.android.home

import android.app.Activity
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.allViews
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.fragment.OpusDetailFragment
import com.kx.android.lib.musicplayer.MusicPlayerService
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A share to WeChat from the audio detail screen; WeChat's answer comes back through the app's WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WeChatShareResultTest {

    @Test
    fun weChatsSuccessReachesTheSharingScreen() {
        // startHome() returns the application used for the service binding and package setup.
        val app = startHome()
        TestHost.login()
        val service = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), service.onBind(null))
        // WeChat on the device, signed with the certificate the SDK checks for.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(cert)) })

        val screen = Robolectric.buildActivity(OpusDetailActivity::class.java, Intent().putExtra("seq", 101)).setup()
        val activity = screen.get()
        TestHost.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<OpusDetailFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true
        }
        activity.findViewById<android.view.View>(R.id.iv_share).performClick()
        TestHost.waitFor { activity.window.decorView.allViews().any { it.id == R.id.ll_wx && it.isShown } }
        activity.window.decorView.allViews().first { it.id == R.id.ll_wx }.performClick()
        // The launch of WeChat is recorded on the application's shadow, so the wait polls there.
        TestHost.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component?.packageName)

        // WeChat answers as its SDK does: by name, to <package>.wxapi.WXEntryActivity.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val answer = Bundle().apply {
            // A success response, serialised the way the SDK reads it back, plus the token key the
            // message carries.
            SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // MMessageActV2.send builds an intent for the target package's entry activity and starts
        // it through the given context, which the application's shadow records.
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = answer
        })
        val intent = shadowOf(app).nextStartedActivity
        // Resolves the intent against the app's manifest to find the activity that receives
        // WeChat's answers.
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Another app starts this entry activity, so it has to be exported.
        assertTrue(entry.exported)
        // Launches whichever class the manifest named. Handling the response shows the toast
        // checked next.
        Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity::class.java), intent).setup()
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        screen.pause().stop().destroy() // closed, it answers no later test's comment popup (the app's EventBus)
    }
}
