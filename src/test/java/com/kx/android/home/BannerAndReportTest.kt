/*
 * Checks two home features. Tapping a banner page starts the screen it points to, either a comic
 * detail or a web page. A report from the audio and video detail screens reaches the server only
 * when a reason is chosen. lay measures and lays out a view at a fixed size, so its RecyclerViews
 * bind the view holders the test taps. reports reads the server object's stored reports through
 * reflection, and the test counts them before and after each report. A report is posted through
 * both popups on a detail screen, with or without a reason.
 */
package com.kx.android.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kx.android.TestHost
import com.kx.android.allViews
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.fragment.HomeFragment
import com.kx.android.home.ui.fragment.RecommendFragment
import com.kx.baselibrary.ui.WebViewActivity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAndReportTest {
    @Before
    fun setUp() {
        startHome()
    }

    /**
     * Measures the view at exactly 1080 px wide and the given height, then lays it out at the
     * origin; without a layout pass, findViewHolderForAdapterPosition finds no holder to click.
     */
    private fun lay(v: View, height: Int) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
    }

    @Test
    fun tappingABannerOpensWhatItPointsAt() {
        // A plain activity hosts HomeFragment; its child RecommendFragment is created later, hence
        // the wait.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        TestHost.waitFor { home.childFragmentManager.fragments.any { it is RecommendFragment && it.view != null } }
        val recommend = home.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        val grid = recommend.requireView().findViewById<RecyclerView>(R.id.rv_more)
        TestHost.waitFor { ((grid.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 }
        // A 20000 px height lets the grid bind enough rows that the banner item is among them.
        lay(grid, 20000)
        val banner = grid.allViews().first { it is BannerViewPager<*> } as BannerViewPager<*>
        TestHost.waitFor { banner.data?.size == 2 }
        lay(banner, 400)
        // The banner's pages are the RecyclerView whose adapter is a BaseBannerAdapter.
        val pages = banner.allViews().first { (it as? RecyclerView)?.adapter is BaseBannerAdapter<*> } as RecyclerView
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val comic = shadowOf(activity).nextStartedActivity
        assertEquals(ComicDetailOriginalActivity::class.java.name, comic.component!!.className)
        // The first banner item opens the comic detail with seq 301.
        assertEquals(301, comic.getIntExtra("seq", 0))

        (pages.parent as androidx.viewpager2.widget.ViewPager2).setCurrentItem(1, false)
        // After jumping to page 1 without animation, the banner is laid out again, so that page
        // 1's holder exists.
        lay(banner, 400)
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The second banner item opens a web page for seq 401, type 4, titled "故事小屋".
        assertEquals("https://api.service.example/h5/opus?seq=401&type=4", web.getStringExtra("url"))
        assertEquals("故事小屋", web.getStringExtra("title"))
    }

    /** Opens the detail's more popup and its report popup, posts with the reason at [reason] (none when null). */
    private fun report(detail: Activity, more: Int, reason: Int?) {
        // Picks the last shown view with the id, in the order allViews gives.
        fun shown(id: Int) = detail.window.decorView.allViews().last { it.id == id && it.isShown }
        detail.findViewById<View>(more).performClick()
        shown(R.id.ll_report).performClick()
        // The condition never holds, so this call only lets pending work run for 500 ms while the
        // report popup loads.
        TestHost.waitFor(500) { false }
        val post = shown(R.id.tv_post)
        // The reason list is recognised by the class name of its first item, "FeedbackItem", not
        // by an id.
        val reasons = detail.window.decorView.allViews().last { ((it as? RecyclerView)?.adapter as? BaseQuickAdapter<*, *>)?.data?.firstOrNull()?.javaClass?.simpleName == "FeedbackItem" } as RecyclerView
        // With a reason, the adapter's item click listener is called directly at that position, as
        // a tap would call it; the !! fails if no listener is set. With null, nothing is chosen.
        reason?.let { (reasons.adapter as BaseQuickAdapter<*, *>).run { getOnItemClickListener()!!.onItemClick(this, reasons, it) } }
        post.performClick()
    }

    /** The reports the server's stand-in holds (its one instance lives in the system class loader). */
    private fun reports(): List<String> {
        // The class is loaded through the system class loader, because the test's own loader would
        // give a separate copy of the class with its own static instance.
        val server = Class.forName("apiserver.ApiServer", true, ClassLoader.getSystemClassLoader())
        // Reads a private field by reflection; cls defaults to the object's runtime class, and for
        // the server instance the declared class is passed explicitly.
        fun Any.field(name: String, cls: Class<*> = javaClass) = cls.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val store = server.getDeclaredField("instance").apply { isAccessible = true }.get(null).field("store", server)
        return (store.field("reports") as List<*>).map { it.toString() }
    }

    @Test
    fun theAudioAndVideoDetailsReportTheChosenReasonAndNothingWithoutOne() {
        TestHost.login()
        // The server is shared across tests, so counts are taken relative to the reports already
        // present.
        val before = reports().size
        val audio = Robolectric.buildActivity(OpusDetailActivity::class.java, Intent().putExtra("seq", 101)).setup()
        val video = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent().putExtra("seq", 202)).setup()
        try {
            // Both detail screens get 2000 ms to load their details before their menus are used.
            TestHost.waitFor(2000) { false }
            report(audio.get(), R.id.iv_more, null)
            TestHost.waitFor(1000) { false }
            // A post without a chosen reason must not add a report.
            assertEquals(before, reports().size)
            report(audio.get(), R.id.iv_more, 1)
            TestHost.waitFor { reports().size > before }
            // The assertion message is the last report itself, so a failure shows what was
            // actually sent.
            assertTrue(reports().last(), reports().last().contains("{\"reportType\":1,\"type\":2,\"opusSeq\":101,\"opusType\":1,"))

            report(video.get(), R.id.ll_more, 2)
            TestHost.waitFor { reports().size > before + 1 }
            // Exactly two reports were added, one from each screen.
            assertEquals(before + 2, reports().size)
            assertTrue(reports().last(), reports().last().contains("{\"reportType\":1,\"type\":3,\"opusSeq\":202,\"opusType\":2,"))
        } finally {
            // Both screens are always taken down, even when an assertion fails.
            audio.pause().stop().destroy()
            video.pause().stop().destroy()
        }
    }
}
