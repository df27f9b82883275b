/*
 * Robolectric test of linking a diary to a comic, closed with ComicFlows.closeAll() afterwards. It
 * logs in, opens comic 301 and taps the story button once it appears. It checks that
 * WritingDiaryActivity was started with the comic's linked diary, then opens that editor. The
 * editor must show one pager page per scene of the diary.
 */
package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.repository.bean.diary.DiaryDetailBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComicDiaryTest {
    @After
    fun tearDown() = ComicFlows.closeAll()

    @Test
    fun creatingADiaryFromABookOpensTheEditorWithItsLinkedDiary() {
        ComicFlows.start()
        TestHost.login()
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        // The story button turns visible only after the comic's details have loaded.
        TestHost.waitFor { detail.findViewById<View>(R.id.rl_story)?.visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.rl_story).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the first one taken is kept in
        // started and reused on later polls.
        TestHost.waitFor { (started ?: app.nextStartedActivity)?.also { started = it } != null }
        assertEquals(WritingDiaryActivity::class.java.name, started!!.component!!.className)
        // The diary passed to the editor comes as a serialized DiaryDetailBean item under "data".
        val diary = started!!.getSerializableExtra("data") as DiaryDetailBean.DataBean.OpusDiarysBean
        // The linked diary's opus seq is expected to be 601, not the comic's own 301.
        assertEquals(601, diary.opusInfo.seq)

        val editor = Robolectric.buildActivity(WritingDiaryActivity::class.java, started).setup().get()
        // Lets a second pass so the editor can build its pages.
        TestHost.waitFor(1000) { false }
        assertEquals(diary.opusDiary.scene.size, editor.findViewById<ViewPager>(com.kx.android.diary.R.id.vp_container).adapter!!.count)
        // Closes the editor, since ComicFlows.closeAll() closes only what ComicFlows opened.
        editor.finish()
    }
}
