/*
 * Checks three screens built from the home recommend data: a column's "more" list, a top-column
 * tab, and a series detail with its intro and audio tabs. setUp loads that data once per test
 * through the app's own API and stores it in home. Each test then picks its column or series by
 * name or seq and passes the bean as the "data" argument, as the home feed does. Each test waits
 * for list items to load before it checks texts or taps the first row.
 */
package com.kx.android.home

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kx.android.TestHost
import com.kx.android.home.ui.activity.ColumnsListActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.fragment.ColumnsListFragment
import com.kx.android.home.ui.fragment.SeriesOpusListFragment
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.laidOut
import com.kx.android.findText
import com.kx.android.texts

@RunWith(RobolectricTestRunner::class)
class ColumnsAndSeriesTest {

    /**
     * Filled by the setUp callback; the wait in setUp ends only once it is initialized.
     */
    private lateinit var home: HomeRecommend.DataBean

    @Before
    fun setUp() {
        startHome()
        ApiRequester.INSTANCE.getHomeRecommend(this, object : JsonCallback<HomeRecommend>() {
            override fun onSuccess(response: Response<HomeRecommend>) {
                home = response.body().data
            }

            // An error answer throws an AssertionError from inside the callback.
            override fun onError(code: Int, msg: String) = throw AssertionError(msg)
        })
        // The property reference reports whether the lateinit field has been set, so the wait ends
        // only when data has arrived.
        TestHost.waitFor { ::home.isInitialized }
    }


    @Test
    fun aColumnsMoreScreenListsTheColumnAndOpensAnOpus() {
        // first throws if no home column is named "热门故事".
        val column = home.homeColumns.first { it.opusColumn.name == "热门故事" }
        val activity = Robolectric.buildActivity(ColumnsListActivity::class.java, Intent().putExtra("data", column)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_content)
        // More than one item is needed before both opus titles can show.
        TestHost.waitFor { (rv.adapter?.itemCount ?: 0) > 1 }
        assertTrue(activity.window.decorView.texts().contains("热门故事"))
        assertTrue(rv.laidOut().texts().containsAll(listOf("小兔子乖乖", "三只小猪")))

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OpusDetailActivity::class.java.name, started.component!!.className)
        // The first row opens the detail of the column's first opus, by its opusSeq.
        assertEquals(column.opusList[0].opusSeq, started.getIntExtra("seq", 0))
    }

    @Test
    fun aTopColumnTabListsItsColumn() {
        // Entries of topColumns are nullable; !! fails on a null entry before its name is
        // compared.
        val top = home.topColumns.first { it!!.name == "绘本" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ColumnsListFragment().apply { arguments = bundleOf("data" to top) }
        // commitNow creates the fragment's view at once, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.rv_content)
        TestHost.waitFor { (rv.adapter?.itemCount ?: 0) > 1 }
        assertTrue(rv.laidOut().texts().containsAll(listOf("小熊过河", "月亮船")))
    }

    @Test
    fun aSeriesShowsItsIntroAndItsAudioEpisodes() {
        // As the home feed opens it: with the series' own bean.
        val intent = Intent().putExtra("data", home.homeColumns.first { it.opusColumn.name == "系列专辑" }.opusList.first { it.opusSeq == 401 })
        val activity = Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_container)
        // The pager's adapter is set only after the series loads.
        TestHost.waitFor { pager.adapter != null }
        assertEquals("经典童话", activity.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        // Exactly two tabs, in this order: "简介" and "音频".
        assertEquals(listOf("简介", "音频"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertNull(activity.laidOut().findText("标题")) // the intro tab shows a title only when given one

        // Exactly one episode list fragment must exist, or single throws.
        val episodes = activity.supportFragmentManager.fragments.filterIsInstance<SeriesOpusListFragment>().single()
        val rv = episodes.requireView().findViewById<RecyclerView>(R.id.rv_content)
        TestHost.waitFor { (rv.adapter?.itemCount ?: 0) > 1 }
        assertTrue(rv.laidOut().texts().containsAll(listOf("小兔子乖乖", "三只小猪")))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(OpusDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
