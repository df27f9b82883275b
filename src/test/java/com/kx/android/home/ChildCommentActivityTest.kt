/*
 * Opens the reply thread of comment 1 on opus 101 with the extras the detail screen passes, and
 * checks that the parent comment and its replies show. It then posts the reply "同意" through the
 * text input popup, refreshes the thread, and expects the reply among the adapter's data with the
 * poster's user id. The controller is stored in a field, so tearDown can take the screen through
 * its lifecycle after the test.
 */
package com.kx.android.home

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.TestHost
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.adapter.OpusChildCommentAdapter
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import com.kx.android.laidOut
import com.kx.android.texts
import com.kx.android.allViews

@RunWith(RobolectricTestRunner::class)
class ChildCommentActivityTest {

    private lateinit var screen: ActivityController<ChildCommentActivity>

    /**
     * Starts the home host and logs in, so that the reply is posted as the logged-in user.
     */
    @Before
    fun setUp() {
        startHome()
        TestHost.login()
    }

    // The screen listens on the app's EventBus while resumed: closed, it answers no later test's comment popup.
    @After
    fun tearDown() {
        screen.pause().stop().destroy()
    }


    @Test
    fun showsTheThreadAndPostsAReply() {
        // The extras OpusDetailFragment gives when "还有N条回复呢" is tapped under comment 1 of opus 101.
        val intent = Intent().putExtra("seq", 101).putExtra("opusType", 1).putExtra("commentId", 1)
            .putExtra("userId", 10002).putExtra("commentTextOrVoiceEnable", true)
        // The controller is stored for tearDown; the activity itself is taken from it below.
        screen = Robolectric.buildActivity(ChildCommentActivity::class.java, intent).setup()
        val activity = screen.get()
        val parent = activity.findViewById<RecyclerView>(R.id.rv_parent)
        val replies = activity.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = replies.adapter as OpusChildCommentAdapter
        // Replies load asynchronously; the text checks run only after the adapter has data.
        TestHost.waitFor { adapter.data.isNotEmpty() }
        assertTrue(parent.laidOut().texts().contains("真好听！"))
        assertTrue(replies.laidOut().texts().contains("我也喜欢"))

        activity.findViewById<android.view.View>(R.id.ll_comment_text).performClick()
        // Exactly one EditText with the id et_input must exist, or single throws.
        activity.window.decorView.allViews().filterIsInstance<EditText>().single { it.id == R.id.et_input }.setText("同意")
        activity.window.decorView.allViews().single { it.id == R.id.tv_post }.performClick()
        // The condition never holds, so this lets 3000 ms pass while the reply is posted.
        TestHost.waitFor(3_000) { false }
        (activity as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestHost.waitFor { adapter.data.any { it.content == "同意" } }
        // The new reply must come from user 10001, unlike the thread's starter, 10002.
        assertTrue(adapter.data.any { it.content == "同意" && it.fromUserId == 10001 })
    }
}
