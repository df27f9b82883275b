/*
 * Checks that each IndexToActivityEvent code, once posted on the default EventBus, starts the
 * expected screen with NEW_TASK set and its extras intact. opened() does the posting and reads the
 * first intent the application started, then empties the queue so each code is checked on its own
 * intent. TestHost.start must run first: it starts ApiServer, keeps one activity alive and logs
 * out. The second test does not post events; it fires the comic book list's item listener and
 * reads the intent from that activity.
 */
package com.kx.android

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.diary.ui.my.MyDiaryActivity
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.allViews
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.ui.activity.MainActivity
import com.kx.android.usercenter.ui.activity.FeedbackActivity
import com.kx.android.usercenter.ui.activity.MyComicBookActivity
import com.kx.android.usercenter.ui.activity.UserProfileActivity
import com.kx.baselibrary.ui.WebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** App's router: each IndexToActivityEvent code the app posts, with its posters' extras, opens its screen. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    /**
     * The started intent is read right after post, with no looper run in between, so a code passes
     * only if its screen starts during the post. A code that starts nothing fails with the code in
     * the message.
     */
    private fun opened(code: Int, extra: Bundle?, screen: Class<*>): Intent {
        EventBus.getDefault().post(IndexToActivityEvent(code, extra))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = app.nextStartedActivity ?: throw AssertionError("code $code opened nothing")
        // nextStartedActivity removes one intent per call, so any extra starts are drained here;
        // otherwise they would be read as the next code's screen.
        while (app.nextStartedActivity != null) Unit
        assertEquals("code $code", screen.name, intent.component!!.className)
        // Routed starts must carry FLAG_ACTIVITY_NEW_TASK, because Android needs it to start an
        // activity from a non-activity context.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return intent
    }

    @Test
    fun eachCodeOpensItsScreenWithItsExtras() {
        TestHost.start()
        // Code 0 opens login; only needReload is read back (true), and justReloadSomeone is just
        // passed along.
        assertTrue(opened(0, bundleOf("needReload" to true, "justReloadSomeone" to false), LoginActivity::class.java).getBooleanExtra("needReload", false))
        // Code 3 returns to the main screen and must also clear the task, so the back stack is
        // reset.
        assertTrue(opened(3, null, MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(10002, opened(4, bundleOf("userId" to 10002), UserProfileActivity::class.java).getIntExtra("userId", 0))
        opened(5, null, FeedbackActivity::class.java)
        opened(6, null, MyDiaryActivity::class.java)
        // Each protocol page goes through code 7. The routed intent is then used to build a real
        // WebViewActivity, so the check covers what the screen does with the extras, not just that
        // they were passed.
        for ((title, page) in listOf("用户协议" to "service", "隐私政策" to "privacy")) {
            val url = "https://res.sample-app.example/resource/protocol/$page.html"
            val web = Robolectric.buildActivity(WebViewActivity::class.java, opened(7, bundleOf("title" to title, "url" to url), WebViewActivity::class.java)).setup().get()
            // The title must appear as the text of some TextView in the window.
            assertTrue(web.window.decorView.allViews().any { (it as? TextView)?.text?.toString() == title })
            // The single WebView must have loaded exactly the url that was passed, e.g. the
            // privacy.html address on the second pass.
            assertEquals(url, shadowOf(web.window.decorView.allViews().filterIsInstance<WebView>().single()).lastLoadedUrl)
        }
        assertEquals(401, opened(8, bundleOf("seq" to 401), SeriesDetailActivity::class.java).getIntExtra("seq", 0))
        assertEquals(201, opened(111, bundleOf("seq" to 201), VideoDetailActivity::class.java).getIntExtra("seq", 0))
        // Code 222 opens the work detail and also requires SINGLE_TOP, unlike the other detail
        // codes.
        opened(222, bundleOf("seq" to 101), OpusDetailActivity::class.java).let {
            assertEquals(101, it.getIntExtra("seq", 0))
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        }
        // opusType 3 goes with the event but is not read back; only seq 302 is checked.
        assertEquals(302, opened(333, bundleOf("seq" to 302, "opusType" to 3), ComicDetailOriginalActivity::class.java).getIntExtra("seq", 0))
        opened(666, bundleOf("seq" to 601, "isSingle" to true), DiaryPlayerActivity::class.java).let {
            assertEquals(601, it.getIntExtra("seq", 0))
            assertTrue(it.getBooleanExtra("isSingle", false))
        }
        // Code 888 must pass all five int extras and the boolean through unchanged.
        opened(888, bundleOf("topCommentId" to 7, "commentId" to 3, "seq" to 101, "opusType" to 1, "userId" to 10002, "isFromMessage" to true),
            ChildCommentActivity::class.java).let {
            // Reads the keys in a fixed order, so the list compares 7, 3, 101, 1, 10002 position
            // by position.
            assertEquals(listOf(7, 3, 101, 1, 10002), listOf("topCommentId", "commentId", "seq", "opusType", "userId").map { k -> it.getIntExtra(k, 0) })
            assertTrue(it.getBooleanExtra("isFromMessage", false))
        }
        val diary = DiaryDetailBean.DataBean.OpusDiarysBean()
        // The bean is only checked for its type after the round trip, not for its fields.
        assertTrue(opened(999, bundleOf("data" to diary), WritingDiaryActivity::class.java).getSerializableExtra("data") is DiaryDetailBean.DataBean.OpusDiarysBean)
    }

    @Test
    fun aBookFromMyComicBooksOpensItsDetail() {
        TestHost.start()
        // Logs in with the second account, so the book list loads for that user. Row 0 is expected
        // to open seq 501.
        TestHost.login("13800000002", "abcdef")
        val books = Robolectric.buildActivity(MyComicBookActivity::class.java).setup().get()
        // A lambda rather than a value: the RecyclerView with a filled adapter can appear only
        // after the reply, so every call scans the window again.
        val list = { books.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true } }
        TestHost.waitFor { list() != null }
        val adapter = list()!!.adapter as BaseQuickAdapter<*, *>
        // Calls the adapter's listener directly for position 0, so no row view or layout pass is
        // needed.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list()!!, 0)
        // The detail is started from the books activity, so its shadow holds the intent rather
        // than the application's.
        val detail = shadowOf(books).nextStartedActivity
        assertEquals(ComicDetailUserActivity::class.java.name, detail.component!!.className)
        assertEquals(501, detail.getIntExtra("seq", 0))
    }
}
