/*
 * Saves opus 101's details into the audio history before the home screen opens. The test then
 * opens the history popup from the home fragment and switches to its second tab. It checks that
 * the row shows the opus title and length, and that tapping the row's clear icon empties the list.
 * The pager's page fragment exists only after layout, so the popup is measured and laid out at a
 * fixed screen size inside the wait.
 */
package com.kx.android.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.TestHost
import com.kx.android.home.ui.fragment.HomeFragment
import com.kx.android.home.ui.fragment.history.OpusHistoryFragment
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.kx.android.texts
import com.kx.android.allViews

@RunWith(RobolectricTestRunner::class)
class HistoryPopupTest {

    /**
     * Runs before each test: starts the home host, then adds opus 101's details, as the server
     * holds them now, to the saved audio history.
     */
    @Before
    fun setUp() {
        startHome()
        // What the audio screen keeps after opus 101 played: its details in the audio history.
        DataOperation.saveOpusHistory(DataOperation.getOpusHistory().apply { addOpusHistory(opusDetails()) })
    }

    @Test
    fun listsTheAudioHistoryAndClearsAnEntry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The history icon opens the popup over the activity's window, so the popup's views are
        // searched from the decor view.
        home.requireView().findViewById<View>(R.id.iv_history).performClick()
        val decor = activity.window.decorView
        TestHost.waitFor { decor.allViews().any { it is ViewPager2 } }
        assertTrue(decor.texts().containsAll(listOf("绘本", "音频", "视频")))

        val pager = decor.allViews().first { it is ViewPager2 } as ViewPager2
        // Moves to the second tab without animation.
        pager.setCurrentItem(1, false)
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // Each check measures and lays out the decor again, so the ViewPager2 can create the
        // fragment of its current page.
        TestHost.waitFor {
            decor.measure(exactly(1080), exactly(1920)); decor.layout(0, 0, 1080, 1920)
            activity.supportFragmentManager.fragments.any { it is OpusHistoryFragment && it.view != null }
        }
        // Takes the first history fragment whose "type" argument is not 2, which also holds when
        // the argument is missing.
        val audio = activity.supportFragmentManager.fragments.filterIsInstance<OpusHistoryFragment>().first { it.arguments?.getInt("type") != 2 }
        val rows = audio.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // measure(0, 0) gives both sides an UNSPECIFIED spec; the 5000 px tall layout then binds
        // the rows.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        assertTrue(rows.texts().contains("小兔子乖乖"))
        assertTrue(rows.texts().contains("03:00")) // its length, three minutes

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_clear).performClick()
        // Lays out the list again after the clear tap, before the adapter's data is read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        // The only entry was removed, so the adapter's data is empty.
        assertEquals(0, (rows.adapter as OpusHistoryFragment.HistoryAdapter).data.size)
    }
}
