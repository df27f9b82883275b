/*
 * Drives the comic learning mode end to end. Each test opens book 301 from its detail screen,
 * follows the play button into the static player and lets recognition run against the phrase set
 * in the NativeNui property, which stands for what the child says. The lesson is then finished
 * through the H5 game's finish URL. The property is set before the player launches and cleared in
 * tearDown, after which every screen the test opened is closed. finishGame checks the star total
 * that the complete screen receives.
 */
package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.alibaba.idst.nui.NativeNui
import com.kx.android.TestHost
import com.kx.android.allViews
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicPlayerCompleteActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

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

    /** Opens book 301 and plays it in the learning mode. */
    private fun learn(): ComicStaticPlayerActivity {
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        // A filled title shows that the book's details have arrived.
        TestHost.waitFor { detail.findViewById<android.widget.TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        // The condition is never true, so the whole two seconds pass before the play button is
        // pressed.
        TestHost.waitFor(2000) { false }
        detail.findViewById<View>(R.id.iv_play).performClick()
        return ComicFlows.follow(detail, ComicStaticPlayerActivity::class.java).get()
    }

    /** The H5 game reports through the app's URL scheme; the complete screen opens with the stars. */
    private fun finishGame(player: ComicStaticPlayerActivity): Intent {
        TestHost.waitFor(2000) { false }
        // The web container holds the X5 wrapper; its inner view is the Android WebView whose
        // client handles URLs.
        val page = player.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web).view as WebView
        // Calls the client's URL hook directly with the scheme URL the game would load; it reports
        // two stars.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kxkks://gameFinish?score=90&finishTime=12&starNum=2")
        // peek leaves the started intent in place, so follow below can still take it.
        ComicFlows.play(5_000) { shadowOf(player).peekNextStartedActivity() != null }
        val done = ComicFlows.follow(player, ComicPlayerCompleteActivity::class.java).get().intent
        // The total is six in both tests, whatever the scene scored.
        assertEquals(6, done.getIntExtra("totalStar", 0))
        return done
    }

    @Test
    fun sayingTheKeywordScoresTheSceneAndTheGameFinishesTheLesson() {
        System.setProperty(NativeNui.PHRASE_PROPERTY, "小桥")
        val player = learn()
        // The game container becomes visible once the scene is over; sixty seconds is only the
        // upper bound.
        ComicFlows.play(60_000) { player.findViewById<View>(R.id.vp_web_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.vp_web_container).visibility)
        val done = finishGame(player)
        assertEquals(3, done.getIntExtra("type", 0))
        // Five of the six stars; the retry test below gets 1 + 2 from the same game report.
        assertEquals(5, done.getIntExtra("star", 0))
    }

    @Test
    fun aKeywordNotHeardOffersARetryThenGoesOnWithOneStar() {
        // The child says something other than the scene's keyword, twice.
        System.setProperty(NativeNui.PHRASE_PROPERTY, "大象")
        val player = learn()
        val results = mutableListOf<Int>()
        var shown = emptyList<ComicPlayerAsrResultPopupView>()
        // The recogniser listens for five seconds of wall-clock time: the looper keeps pace with it.
        val end = System.currentTimeMillis() + 45_000
        // The loop ends when the game appears or, after 45 seconds, with the assertions below
        // failing.
        while (player.findViewById<View>(R.id.vp_web_container).visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Each popup closes when its voice clip ends.
            val now = player.window.decorView.allViews().filterIsInstance<ComicPlayerAsrResultPopupView>()
            // Only popups absent on the previous pass are counted, so one that stays up over
            // several passes is recorded once.
            now.filter { it !in shown }.forEach { popup ->
                results += ComicPlayerAsrResultPopupView::class.java.getDeclaredField("type").apply { isAccessible = true }.getInt(popup)
            }
            shown = now
        }
        // The first miss shows a popup of type -1, and the miss on the retry shows one of type -2.
        assertEquals(listOf(-1, -2), results)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.vp_web_container).visibility)
        // One star from the scene plus the game's two.
        assertEquals(1 + 2, finishGame(player).getIntExtra("star", 0))
    }
}
