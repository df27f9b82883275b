/*
 * Robolectric tests of the comic detail screen, bracketed by ComicFlows.start() and
 * ComicFlows.closeAll(). One test opens comic 301, listens to it in ComicStaticPlayerActivity and
 * expects the complete screen with type 1. One opens an unknown seq and expects the server's
 * message and the screen closing. One opens 302 as a video book and plays it to the end in
 * ComicPlayerActivity.
 */
package com.kx.android.home.comic

import android.widget.TextView
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicPlayerCompleteActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.TestHost
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComicDetailTest {
    @After
    fun tearDown() = ComicFlows.closeAll()

    @Before
    fun setUp() = ComicFlows.start()

    /**
     * Launches the detail screen for a seq and returns it only once its title is filled in.
     */
    private fun openDetail(seq: Int) = ComicFlows.launch(
        ComicDetailOriginalActivity::class.java,
        android.content.Intent().putExtra("seq", seq)
    ).also { a -> TestHost.waitFor { a.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true } }

    @Test
    fun theDetailPageShowsTheComicAndListeningPlaysItToTheEnd() {
        val detail = openDetail(301)
        assertEquals("小熊过河", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // For this comic the play button reads as interactive learning. The video book at 302
        // shows a different label.
        assertEquals("互动学习", detail.findViewById<TextView>(R.id.tv_play).text.toString())

        detail.findViewById<android.view.View>(R.id.rl_listen).performClick()
        // Follows the activity the detail screen started, which has to be the static player.
        val player = ComicFlows.follow(detail, ComicStaticPlayerActivity::class.java).get()
        // Lets three seconds pass so the player has loaded its pages before the counter is read.
        TestHost.waitFor(3000) { false }
        // The counter shows the current page over the total, so the first of three pages reads
        // "1/3".
        assertEquals("1/3", player.findViewById<TextView>(R.id.tv_count).text.toString())
        // Plays for up to sixty seconds, stopping as soon as the player starts its next activity.
        ComicFlows.play(60_000) { shadowOf(player).peekNextStartedActivity() != null }
        val done = ComicFlows.follow(player, ComicPlayerCompleteActivity::class.java).get().intent
        // Type 1 is the extra that both playback tests expect on the complete screen.
        assertEquals(1, done.getIntExtra("type", 0))
    }

    @Test
    fun aComicTheServerDoesNotKnowShowsItsMessageAndCloses() {
        // Launched directly rather than through openDetail, whose wait for a title would never end
        // for an unknown comic.
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, android.content.Intent().putExtra("seq", 98765))
        // A seq the server does not know makes the screen show the server's message as a toast and
        // finish.
        TestHost.waitFor { detail.isFinishing }
        assertEquals(true, detail.isFinishing)
        assertEquals("作品不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoBookPlaysInTheVideoPlayerToTheEnd() {
        val detail = openDetail(302)
        assertEquals("看绘本", detail.findViewById<TextView>(R.id.tv_play).text.toString())
        detail.findViewById<android.view.View>(R.id.iv_play).performClick()
        val player = ComicFlows.follow(detail, com.kx.android.home.ui.activity.ComicPlayerActivity::class.java).get()
        // The video player also hands over to the complete screen when playback ends.
        ComicFlows.play(60_000) { shadowOf(player).peekNextStartedActivity() != null }
        val done = shadowOf(player).nextStartedActivity
        assertEquals(ComicPlayerCompleteActivity::class.java.name, done.component?.className)
        assertEquals(1, done.getIntExtra("type", 0))
    }
}
