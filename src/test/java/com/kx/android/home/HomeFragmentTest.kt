/*
 * Robolectric test of the home screen, run after startHome() in setUp. It hosts HomeFragment in a
 * bare AppCompatActivity, waits for the column pager to fill, then drives the recommend page's
 * grid through loading, load-more and a tap on its first item. The order of steps matters. The
 * RecommendFragment exists only once the pager has pages, and the grid has view holders to click
 * only after it is measured and laid out.
 */
package com.kx.android.home

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.kx.android.TestHost
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.adapter.recommend.RecommendMoreAdapter
import com.kx.android.home.ui.fragment.HomeFragment
import com.kx.android.home.ui.fragment.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.texts

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun setUp() {
        startHome()
    }

    @Test
    fun showsTheRecommendFeedWithItsColumnTabsAndLoadsMore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val pager = home.requireView().findViewById<ViewPager>(R.id.vp_container)
        // More than one page means the column tabs from the server have arrived next to the fixed
        // first tab, so the title checks below can see them.
        TestHost.waitFor { (pager.adapter?.count ?: 0) > 1 }
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals("推荐", titles[0])
        assertTrue(titles.containsAll(listOf("故事", "绘本")))

        // single() fails the test if the pager has created no RecommendFragment or more than one.
        val recommend = home.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        val grid = recommend.requireView().findViewById<RecyclerView>(R.id.rv_more)
        val more = grid.adapter as RecommendMoreAdapter
        TestHost.waitFor { more.data.isNotEmpty() }
        assertTrue(grid.texts().contains("热门故事"))

        // Starts a load-more by hand. Reaching End means the server answered with no further page,
        // and the wait ends only then.
        more.loadMoreModule.loadMoreToLoading()
        TestHost.waitFor { more.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(LoadMoreStatus.End, more.loadMoreModule.loadMoreStatus)

        // An unmeasured RecyclerView binds no rows, so it is laid out 20000 pixels tall to bind
        // the first items.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 20000)
        // The adapter counts its header views before the data, so position headerLayoutCount is
        // data[0], which the seq extra is checked against below.
        grid.findViewHolderForAdapterPosition(more.headerLayoutCount)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OpusDetailActivity::class.java.name, started.component!!.className)
        assertEquals(more.data[0].opusSeq, started.getIntExtra("seq", 0))
    }
}
