/*
 * Checks a book's detail screen against the server. The first test switches to the works tab,
 * opens the dub with seq 501 and follows it through its own detail screen into the player, where
 * the play engine must load that dub's own audio. The second test logs in, presses like and
 * collect on the bottom bar, then posts a text comment. It reads the server's copy of the book
 * before and after to see that each change was stored. openDetail returns only after the title is
 * filled, and serverCopy blocks until the details request has answered.
 */
package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.allViews
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.home.ui.adapter.ComicOpusListAdapter
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.home.ui.fragment.comic.ComicDetailOriginalFragment
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComicWorksTest {
    @After
    fun tearDown() = ComicFlows.closeAll()

    @Before
    fun setUp() = ComicFlows.start()

    /**
     * A filled title shows that the details have loaded; the activity is returned only after that.
     */
    private fun openDetail(seq: Int) = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", seq)).also { a -> TestHost.waitFor { a.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true } }

    /**
     * Fetches the book's details through the app's own requester, so the check sees what the
     * server stored and not what the screen shows.
     */
    private fun serverCopy(seq: Int): ComicDetails.DataBean.OpusInfoBean {
        var info: ComicDetails.DataBean.OpusInfoBean? = null
        ApiRequester.INSTANCE.getComicDetails(this, seq, object : JsonCallback<ComicDetails>() {
            override fun onSuccess(response: Response<ComicDetails>) { info = response.body().data.opusPBDetails.opusInfo }
            // A failed request leaves info null, so the wait below is never met by an error.
            override fun onError(code: Int, error: String?) {}
        })
        TestHost.waitFor { info != null }
        return info!!
    }

    @Test
    fun otherChildrensDubsAreListedAndOneOpensWithItsOwnVoices() {
        val detail = openDetail(301)
        // Index 1 of the pager is the tab that lists other children's works.
        detail.findViewById<ViewPager>(R.id.vp_container).currentItem = 1
        // Searched again on each call, because the list only exists once the tab's content is
        // built.
        val works = { detail.window.decorView.allViews().firstOrNull { (it as? RecyclerView)?.adapter is ComicOpusListAdapter } as RecyclerView? }
        TestHost.waitFor { ((works()?.adapter as ComicOpusListAdapter?)?.data?.size ?: 0) > 0 }
        val adapter = works()!!.adapter as ComicOpusListAdapter
        // If no entry has opusSeq 501, this is -1 and the next line throws.
        val dub = adapter.data.indexOfFirst { it.opusSeq == 501 }
        assertEquals("小红", adapter.data[dub].userName)

        // Calls the adapter's click listener directly with the row index, as a tap on that row
        // would.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, works()!!, dub)
        val work = ComicFlows.follow(detail, ComicDetailUserActivity::class.java).get()
        TestHost.waitFor { work.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true }
        assertEquals("小红", work.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("小熊过河", work.findViewById<TextView>(R.id.tv_title_original).text.toString())

        work.findViewById<View>(R.id.iv_play).performClick()
        val player = ComicFlows.follow(work, ComicStaticPlayerActivity::class.java).get()
        // Stops early once the engine has loaded the dub's first clip; otherwise it gives up after
        // five seconds and the assertion below fails.
        ComicFlows.play(5_000) { PlayEngine.INSTANCE.url!!.endsWith("dub-501-0-1.wav") }
        assertTrue(PlayEngine.INSTANCE.url!!.endsWith("/media/audio/dub-501-0-1.wav"))

    }

    @Test
    fun likingCollectingAndCommentingReachTheServer() {
        TestHost.login()
        val detail = openDetail(302)
        // Read first so the test holds however the book starts out; collecting toggles this flag.
        val collected = serverCopy(302).isCollection
        // The bar's buttons (comment rows have like buttons of their own).
        val bar = detail.findViewById<View>(R.id.ll_bottom)
        bar.findViewById<View>(R.id.iv_like).performClick()
        bar.findViewById<View>(R.id.iv_collect).performClick()
        // The toast tells which way the toggle went: if the book was collected (1), the click
        // uncollects it.
        assertEquals(if (collected == 1) "取消收藏" else "收藏成功", ShadowToast.getTextOfLatestToast())
        // The condition is never true, so three seconds pass for both requests to reach the
        // server.
        TestHost.waitFor(3000) { false }
        assertEquals(1, serverCopy(302).isLike)
        // The flag flips, for example 1 becomes 0.
        assertEquals(1 - collected, serverCopy(302).isCollection)

        detail.findViewById<View>(R.id.ll_comment_text).performClick()
        TestHost.waitFor(1000) { false }
        // The comment popup is opened by the click above; its first EditText is the text box.
        val input = detail.window.decorView.allViews().filterIsInstance<EditText>().first()
        input.setText("月亮船真好看")
        // The post button belongs to the recorder library's popup, so its id comes from that
        // library's R.
        detail.window.decorView.allViews().first { it.id == com.kx.android.lib.recorder.R.id.tv_post }.performClick()
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == "评论成功" }

        val page = detail.supportFragmentManager.fragments.filterIsInstance<ComicDetailOriginalFragment>().first()
        val comments = detail.findViewById<RecyclerView>(R.id.rv_content).adapter as OpusCommentAdapter
        // Reloads the comments so the list holds what the server now returns.
        page.onRefresh()
        TestHost.waitFor { comments.data.any { it.content == "月亮船真好看" } }
        // 10001 is the id the login test sees for the same account, so the comment must carry the
        // logged-in user as author.
        assertTrue(comments.data.any { it.content == "月亮船真好看" && it.fromUserId == 10001 })
    }
}
