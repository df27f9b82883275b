package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.alibaba.idst.nui.NativeNui
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicPlayerCompleteActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComicLearningTest {
    @Before
    fun setUp() {
        ComicFlows.start()
        TestHost.login()
    }

    @After
    fun tearDown() {
        System.clearProperty(NativeNui.PHRASE_PROPERTY)
        ComicFlows.closeAll()
    }

    @Test
    fun sayingTheKeywordScoresTheSceneAndTheGameFinishesTheLesson() {
        System.setProperty(NativeNui.PHRASE_PROPERTY, "小桥")
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        TestHost.waitFor { detail.findViewById<android.widget.TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        TestHost.waitFor(2000) { false }
        detail.findViewById<View>(R.id.iv_play).performClick()
        val player = ComicFlows.follow(detail, ComicStaticPlayerActivity::class.java).get()
        ComicFlows.play(60_000) { player.findViewById<View>(R.id.vp_web_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.vp_web_container).visibility)
        TestHost.waitFor(2000) { false }
        val page = player.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web).view as WebView
        // The H5 game reports through the app's URL scheme.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kxkks://gameFinish?score=90&finishTime=12&starNum=2")
        ComicFlows.play(5_000) { shadowOf(player).peekNextStartedActivity() != null }
        val done = shadowOf(player).nextStartedActivity
        assertEquals(ComicPlayerCompleteActivity::class.java.name, done.component?.className)
        assertEquals(3, done.getIntExtra("type", 0))
        assertEquals(6, done.getIntExtra("totalStar", 0))
        assertEquals(5, done.getIntExtra("star", 0))
    }
}
