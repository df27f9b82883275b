/*
 * Robolectric test of the video detail screen, run after startHome(). It logs in, opens
 * VideoDetailActivity with seq 202, waits for the title, then posts an emoticon comment. It taps
 * an item in the emoticon grid and expects the comment in the list and a success toast.
 */
package com.kx.android.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.TestHost
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.adapter.EmotionAdapter
import com.kx.android.home.ui.adapter.VideoCommentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.kx.android.allViews

@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {

    @Before
    fun setUp() {
        startHome()
    }

    @Test
    fun showsTheVideoAndPostsAnEmoticonComment() {
        TestHost.login()
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java,
            Intent().putExtra("seq", 202)).setup().get()
        val title = activity.findViewById<android.widget.TextView>(R.id.tv_title)
        TestHost.waitFor { title.text.isNotEmpty() }
        // Seq 202 is expected to load the video with this title.
        assertEquals("Rainbow Song", title.text.toString())

        activity.findViewById<android.view.View>(R.id.iv_send_emotion).performClick()
        // The emoticon grid opens in a popup outside the activity's content, so it is found by its
        // adapter type in the decor view.
        TestHost.waitFor { activity.window.decorView.allViews().any { (it as? RecyclerView)?.adapter is EmotionAdapter } }
        val grid = activity.window.decorView.allViews().first { (it as? RecyclerView)?.adapter is EmotionAdapter } as RecyclerView
        // Measures and lays out the grid so its rows are bound and can be clicked.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Position 1 is expected to post the comment text "laugh" straight away, with no send
        // button.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val comments = activity.findViewById<RecyclerView>(R.id.rv_content).adapter as VideoCommentAdapter
        TestHost.waitFor { comments.data.any { it.content == "laugh" } }
        // The new comment must carry user id 10001 as its author.
        assertTrue(comments.data.any { it.content == "laugh" && it.fromUserId == 10001 })
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
    }
}
