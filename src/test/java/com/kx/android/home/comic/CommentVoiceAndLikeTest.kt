/*
 * Records a voice comment on book 301 and likes it. The voice button on the bottom bar opens the
 * recorder popup. Two taps on its record button start and stop a recording, and the bytes written
 * to the recorder's file in between are what gets posted. After a refresh, the test finds its own
 * voice comment, downloads its audio and compares it byte for byte. It then likes the comment in
 * its row and refreshes again to see that both the server and the row keep the like.
 */
package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.allViews
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.home.ui.fragment.comic.ComicDetailOriginalFragment
import com.kx.android.lib.recorder.utils.RecorderUtil
import com.lzy.okgo.OkGo
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentVoiceAndLikeTest {
    @After
    fun tearDown() = ComicFlows.closeAll()

    @Test
    fun aRecordedVoiceCommentIsPostedAndALikeOnItSticks() {
        ComicFlows.start()
        TestHost.login()
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        TestHost.waitFor { detail.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        // Takes the last visible view with that id in the window's tree; it throws if none is
        // shown.
        fun shown(id: Int) = detail.window.decorView.allViews().last { it.id == id && it.isShown }

        detail.findViewById<View>(R.id.ll_bottom).findViewById<View>(R.id.iv_voice).performClick()
        TestHost.waitFor(500) { false }
        val record = shown(com.kx.android.lib.recorder.R.id.iv_recording)
        record.performClick()
        TestHost.waitFor(1500) { false }
        // The microphone: what it heard goes into the file the recorder writes (Robolectric's MediaRecorder writes nothing).
        val voice = ByteArray(12_000) { (it % 50).toByte() }
        // Written between the start and stop taps, into the file the recorder uses.
        java.io.File(RecorderUtil.getCachePath(), "comment_voice.m4a").writeBytes(voice)
        record.performClick()
        TestHost.waitFor(500) { false }
        shown(com.kx.android.lib.recorder.R.id.tv_post).performClick()
        TestHost.waitFor(2000) { false }

        val page = detail.supportFragmentManager.fragments.filterIsInstance<ComicDetailOriginalFragment>().first()
        val list = detail.findViewById<RecyclerView>(R.id.rv_content)
        val comments = list.adapter as OpusCommentAdapter
        page.onRefresh()
        // Looked up again each time, because a refresh replaces the adapter's data; type 2 marks a
        // voice comment.
        val mine = { comments.data.indexOfFirst { it.fromUserId == 10001 && it.type == 2 } }
        TestHost.waitFor { mine() >= 0 }
        val comment = comments.data[mine()]
        // Downloads the comment's audio through the app's own HTTP client, so it is the server's
        // copy that is compared.
        val held = OkGo.getInstance().okHttpClient.newCall(Request.Builder().url(comment.audio!!.f).build()).execute().body!!.bytes()
        assertArrayEquals(voice, held)

        // Without a measure and layout the list has no view holders; a height of 20000 lays out
        // every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // Adapter positions count the header rows, so the comment's index in data is shifted by
        // them.
        list.findViewHolderForAdapterPosition(comments.headerLayoutCount + mine())!!.itemView.findViewById<View>(R.id.iv_like).performClick()
        TestHost.waitFor(1000) { false }
        page.onRefresh()
        // Waits until the refreshed data shows the like on the same comment, not merely on some
        // comment by this user.
        TestHost.waitFor { mine() >= 0 && comments.data[mine()].let { it.isLike == 1 && it.commentId == comment.commentId } }
        assertEquals(1, comments.data[mine()].likeCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val row = list.findViewHolderForAdapterPosition(comments.headerLayoutCount + mine())!!.itemView
        assertEquals(true, row.findViewById<View>(R.id.iv_like).isSelected)
        assertEquals("1", row.findViewById<TextView>(R.id.tv_like_count).text.toString())
    }
}
