/*
 * Hosts DiaryFragment through TestHost.host after TestHost.start has brought up the server and
 * logged out. Each test first runs the main looper until server data has reached the views. It
 * then reads the tv_title texts of the mood column on screen, or the intent a click starts.
 */
package com.kx.android.diary

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.TestHost
import com.kx.android.diary.ui.home.DiaryFragment
import com.kx.android.diary.ui.home.DiaryTabView
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.kx.android.allViews

/** The diary tab (MainActivity's tab 1): banner from the server, mood columns, opening a diary, the banner's deep link. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeTest {

    @Before
    fun setUp() {
        TestHost.start()
    }

    /**
     * Collects the tv_title text of each row that is attached as a child of the list, in view
     * order. Rows not yet attached are not counted.
     */
    private fun titles(list: RecyclerView) = list.allViews().filter { it.id == R.id.tv_title }.map { (it as TextView).text.toString() }

    /** The list of the mood column on screen (only the current page of the pager is resumed). */
    private fun column(home: DiaryFragment): RecyclerView =
        home.childFragmentManager.fragments.first { it.isResumed }.requireView().findViewById(R.id.rv_content)

    @Test
    fun theTabShowsTheBannerAndTheMoodColumnsAndACellOpensThePlayer() {
        val home = DiaryFragment()
        val activity = TestHost.host(home)
        val root = activity.findViewById<View>(android.R.id.content)
        @Suppress("UNCHECKED_CAST")
        val banner = root.findViewById<BannerViewPager<Any>>(R.id.banner_view)
        // The banner and the column load separately, so the wait needs both: banner data, and at
        // least two rows in the column.
        TestHost.waitFor { banner.data.isNotEmpty() && (column(home).adapter?.itemCount ?: 0) >= 2 }

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_banner).visibility)
        // The server supplies exactly one banner item here.
        assertEquals(1, banner.data.size)
        val all = titles(column(home))
        assertTrue(all.toString(), all.containsAll(listOf("去公园", "摔了一跤")))

        // The 大哭 tab (index 4) shows only the crying diary.
        root.findViewById<View>(R.id.tab).allViews().filter { v -> v is TextView && v.text == "大哭" }.first()
            .let { v -> generateSequence(v) { it.parent as? View }.first { it is DiaryTabView } }.performClick()
        // After the tab click, the resumed page changes to the new column, whose titles stay empty
        // until its list fills.
        TestHost.waitFor { titles(column(home)).isNotEmpty() }
        assertTrue(titles(column(home)).contains("摔了一跤"))
        assertFalse(titles(column(home)).contains("去公园"))

        // The first attached row of the filtered column is the crying diary, expected to open the
        // player with seq 602.
        column(home).getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DiaryPlayerActivity::class.java.name, next.component!!.className)
        assertEquals(602, next.getIntExtra("seq", 0))
    }

    @Test
    fun theBannerDeepLinkOpensTheDiaryPlayer() {
        val activity = TestHost.host(DiaryFragment())
        val root = activity.findViewById<View>(android.R.id.content)
        // Banner images are bound after the banner data arrives, so the click waits until an
        // iv_banner view exists.
        TestHost.waitFor { root.allViews().filter { it.id == R.id.iv_banner }.isNotEmpty() }

        root.allViews().filter { it.id == R.id.iv_banner }.first().performClick()
        // Runs whatever the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiaryPlayerActivity::class.java.name, next.component!!.className)
        assertEquals(601, next.getIntExtra("seq", 0))
    }
}
