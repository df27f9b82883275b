package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.alibaba.idst.nui.NativeNui
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.allViews
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicPlayerCompleteActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ComicLearningMissTest {
    @After
    fun tearDown() {
        System.clearProperty(NativeNui.PHRASE_PROPERTY)
        ComicFlows.closeAll()
    }

    private fun live(ms: Long, stop: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!stop() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aKeywordNotHeardOffersARetryThenGoesOnWithOneStar() {
        ComicFlows.start()
        TestHost.login()
        // The child says something other than the scene's keyword, twice.
        System.setProperty(NativeNui.PHRASE_PROPERTY, "大象")
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        TestHost.waitFor { detail.findViewById<android.widget.TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        TestHost.waitFor(2000) { false }
        detail.findViewById<View>(R.id.iv_play).performClick()
        val player = ComicFlows.follow(detail, ComicStaticPlayerActivity::class.java).get()
        val results = mutableListOf<Int>()
        // The recogniser listens for five seconds of wall-clock time: the looper keeps pace with it.
        live(45_000) {
            player.window.decorView.allViews().filterIsInstance<ComicPlayerAsrResultPopupView>().forEach { popup ->
                results += ComicPlayerAsrResultPopupView::class.java.getDeclaredField("type").apply { isAccessible = true }.getInt(popup)
                // The popup closes when its voice clip ends; the child closes it sooner with back.
                player.onBackPressedDispatcher.onBackPressed()
            }
            player.findViewById<View>(R.id.vp_web_container).visibility == View.VISIBLE
        }
        assertEquals(listOf(-1, -2), results)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.vp_web_container).visibility)

        TestHost.waitFor(2000) { false }
        val page = player.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web).view as WebView
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kxkks://gameFinish?score=90&finishTime=12&starNum=2")
        ComicFlows.play(5_000) { shadowOf(player).peekNextStartedActivity() != null }
        val done = shadowOf(player).nextStartedActivity
        assertEquals(ComicPlayerCompleteActivity::class.java.name, done.component?.className)
        assertEquals(6, done.getIntExtra("totalStar", 0))
        assertEquals(1 + 2, done.getIntExtra("star", 0))
    }
}
