/*
 * Robolectric tests of the audio detail screen for opus seq 101, with a user logged in. setUp
 * binds a real MusicPlayerService, launches OpusDetailActivity and waits until its
 * OpusDetailFragment shows a title. The tests then drive playback, like and collect, comments and
 * replies, and a share to QQ. The popups for comments, replies and sharing live outside the
 * fragment's view, so those tests search the whole window's decor view. tearDown takes the
 * activity down after each test so that it stops reacting in later tests.
 */
package com.kx.android.home

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kx.android.TestHost
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.home.ui.fragment.OpusDetailFragment
import com.kx.android.lib.musicplayer.MusicPlayerService
import com.kx.android.lib.musicplayer.PlayManager
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.params.GetChildCommentParams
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.kx.android.allViews

@RunWith(RobolectricTestRunner::class)
class OpusDetailActivityTest {

    /**
     * Set in setUp once the screen's fragment appears. The tests read every view through the
     * fragment's view.
     */
    private lateinit var activity: OpusDetailActivity
    private lateinit var fragment: OpusDetailFragment
    /**
     * The activity is kept through its controller so tearDown can drive it through pause, stop and
     * destroy.
     */
    private lateinit var screen: org.robolectric.android.controller.ActivityController<OpusDetailActivity>

    /** Closes the screen: a screen left resumed keeps answering the comment popups of later tests. */
    @After
    fun tearDown() {
        screen.pause().stop().destroy()
    }

    @Before
    fun setUp() {
        startHome()
        TestHost.login()
        // The device side of bindService: the music service the screen binds to.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        // Makes bindService for the MusicPlayerService component hand back the created service's
        // binder, so the screen's player connects to a working service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), service.onBind(null))
        // The seq extra picks the opus shown. 101 is the audio whose title is checked below.
        screen = Robolectric.buildActivity(OpusDetailActivity::class.java, Intent().putExtra("seq", 101)).setup()
        activity = screen.get()
        // The fragment is added after setup returns, so it is waited for before single() is used.
        TestHost.waitFor { activity.supportFragmentManager.fragments.any { it is OpusDetailFragment } }
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<OpusDetailFragment>().single()
        // A non-empty title means the opus details have loaded, which every test relies on.
        TestHost.waitFor { fragment.requireView().findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
    }

    /**
     * Looks views up in the fragment only, not in popups, which are searched through the decor
     * view instead.
     */
    private fun view(id: Int) = fragment.requireView().findViewById<View>(id)


    @Test
    fun playsTheAudioAndLikesAndCollectsIt() {
        assertEquals("小兔子乖乖", (view(R.id.tv_title) as TextView).text.toString())
        // Playback starts on its own once the details load. The play button's selected state
        // mirrors it.
        TestHost.waitFor { PlayManager.isPlaying() }
        assertTrue(view(R.id.iv_play_pause).isSelected)
        view(R.id.iv_play_pause).performClick()
        TestHost.waitFor { !view(R.id.iv_play_pause).isSelected }
        assertTrue(PlayManager.isPause())

        val before = opusDetails().opusData
        view(R.id.iv_like).performClick()
        view(R.id.iv_collect).performClick()
        // The condition never holds, so this only lets three seconds pass for the like and collect
        // requests before the details are read again.
        TestHost.waitFor(3_000) { false }
        val after = opusDetails().opusData
        assertEquals(1, after.isLike)
        // Collect toggles, so the expected value is the opposite of the one before. Like is
        // expected to be 1 whatever it was.
        assertEquals(if (before.isCollection == 1) 0 else 1, after.isCollection)
    }

    @Test
    fun postsACommentAndAReply() {
        view(R.id.ll_comment_text).performClick()
        // The input sits in the comment popup, outside the fragment, so the whole window is
        // searched. single() demands exactly one such field.
        val input = activity.window.decorView.allViews().filterIsInstance<EditText>().single { it.id == R.id.et_input }
        input.setText("真好听呀")
        activity.window.decorView.allViews().single { it.id == R.id.tv_post }.performClick()

        val list = view(R.id.rv_content) as RecyclerView
        val comments = list.adapter as OpusCommentAdapter
        // Lets the post request finish before the list is reloaded.
        TestHost.waitFor(3_000) { false }
        (view(R.id.refresh) as SwipeRefreshLayout).isRefreshing = true
        fragment.onRefresh()
        TestHost.waitFor { comments.data.any { it.content == "真好听呀" } }
        val mine = comments.data.indexOfFirst { it.content == "真好听呀" }

        // A tap on a comment opens the reply box addressed to its author.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(mine)!!.itemView.performClick()
        // The first comment box may still exist, so the last shown et_input is taken as the newly
        // opened reply box.
        val reply = activity.window.decorView.allViews().filterIsInstance<EditText>().last { it.id == R.id.et_input && it.isShown }
        assertTrue(reply.hint.toString().startsWith("回复："))
        reply.setText("谢谢")
        activity.window.decorView.allViews().last { it.id == R.id.tv_post && it.isShown }.performClick()

        var replies: List<CommentBean.DataBean.CommentListBean>? = null
        TestHost.waitFor(3_000) { false }
        // Asks the server directly for the child comments of the posted comment, page 0. onError
        // fails the test with the server's message.
        ApiRequester.INSTANCE.getChildComment(this, GetChildCommentParams(comments.data[mine].commentId, 0), object : JsonCallback<CommentBean>() {
            override fun onSuccess(response: Response<CommentBean>) {
                replies = response.body().data.commentList
            }

            override fun onError(code: Int, msg: String) = throw AssertionError(msg)
        })
        // replies is set only in onSuccess, so the wait ends once the answer arrives.
        TestHost.waitFor { replies != null }
        assertTrue(replies!!.any { it.content == "谢谢" })
    }

    @Test
    fun sharesTheOpusLinkToQQ() {
        // Registering a package under QQ's name makes QQ look installed to the share code.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        activity.findViewById<View>(R.id.iv_share).performClick()
        TestHost.waitFor { activity.window.decorView.allViews().any { it.id == R.id.ll_qq } }
        activity.window.decorView.allViews().first { it.id == R.id.ll_qq }.performClick()

        // The share is started for a result. receiveResult then hands RESULT_OK back, which the
        // screen shows as the success toast checked last.
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", sent.intent.`package`)
        val text = sent.intent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the opus title and carries a link.
        assertTrue(text.startsWith("小兔子乖乖") && text.contains("http"))
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }
}
