/*
 * Checks the message centre and the four list screens it opens. Every test starts logged in. open
 * taps a row on a new message centre, checks which screen the recorded intent names, builds that
 * screen from the intent and waits for an expected entry from the server. Building the target from
 * the recorded intent keeps any extras the message centre sets.
 */
package com.kx.android.usercenter

import android.view.View
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.usercenter.ui.activity.CommentListActivity
import com.kx.android.usercenter.ui.activity.FanListActivity
import com.kx.android.usercenter.ui.activity.LikeListActivity
import com.kx.android.usercenter.ui.activity.MessageActivity
import com.kx.android.usercenter.ui.activity.NoticeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.laidOut
import com.kx.android.findText

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Before
    fun setUp() {
        TestHost.start()
        // Every screen here needs a logged-in user, so each test logs in before it starts.
        TestHost.login()
    }

    /** Opens [row] on the message centre and the screen it leads to; waits for [text] there. */
    private fun open(row: Int, screen: Class<out android.app.Activity>, text: String) {
        // A new message centre for each call, so the recorded intent comes only from this tap.
        val center = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        center.findViewById<View>(row).performClick()
        val intent = shadowOf(center).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // Robolectric only records the start, so the target screen is built here from that intent.
        val list = Robolectric.buildActivity(screen, intent).setup().get()
        TestHost.waitFor { list.laidOut().findText(text) != null }
        assertNotNull(list.laidOut().findText(text))
    }

    @Test
    fun theMessageCentreShowsTheServersSummaries() {
        val center = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val comments = center.findViewById<TextView>(R.id.tv_comments)
        // The summaries arrive from the server after the screen is built; an empty field means
        // they have not been shown yet.
        TestHost.waitFor { comments.text.isNotEmpty() }
        assertTrue(comments.text.isNotEmpty())
    }

    @Test
    fun commentsOnMyWorksAreListed() = open(R.id.ll_comments, CommentListActivity::class.java, "小明讲得真棒")

    @Test
    fun likesOnMyWorksAreListed() = open(R.id.ll_like, LikeListActivity::class.java, "赞了你的作品《去公园》")

    @Test
    fun newFansAreListed() = open(R.id.ll_fans, FanListActivity::class.java, "小红")

    @Test
    fun systemNoticesAreListed() = open(R.id.ll_notice, NoticeActivity::class.java, "欢迎来到故事小屋，快去听故事吧！")
}
