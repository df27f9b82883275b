/*
 * Covers the diary editor from its first page to the hand-off to publishing. It picks a background
 * from the background popup and adds a sticker from the sticker popup. It records a voice on two
 * pages and picks music through the system file picker. It then reads the JSON and file bean that
 * the done button passes to the publish screen. page finds the fragment of the page on screen, so
 * that checks apply to the page being edited. popupList finds the list inside a popup by walking
 * up from each visible RecyclerView to an ancestor of the popup's class.
 */
package com.kx.android.diary

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.kx.android.TestHost
import com.kx.android.diary.ui.writing.PostDiaryActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.diary.ui.writing.WritingDiaryFragment
import com.kx.android.diary.ui.writing.popup.EditorBackgroundPopupView
import com.kx.android.diary.ui.writing.popup.EditorStickerPopupView
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import com.kx.android.tapText
import com.kx.android.allViews

/** Writing a diary: pages, a background from the server's materials, a sticker, a voice per page, music, then on to publishing. */
@RunWith(RobolectricTestRunner::class)
class WritingDiaryTest {

    /**
     * Grants microphone permission for recording and storage-read permission for the music picker,
     * after disabling the sticker tutorial flag.
     */
    @Before
    fun setUp() {
        TestHost.start()
        TestHost.login()
        DataOperation.Tutorial.shouldShowStickerTutorial(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Picks the page fragment whose userVisibleHint is set; first throws if no page is marked
     * visible.
     */
    private fun page(a: WritingDiaryActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<WritingDiaryFragment>().first { it.userVisibleHint }

    /** The list inside the popup of type [popup] now on screen. */
    private fun popupList(a: Activity, popup: Class<*>): RecyclerView? =
        a.window.decorView.allViews().filter { v -> v is RecyclerView && v.parent !is ViewPager2 && v.isShown && generateSequence(v.parent) { it.parent }.any { popup.isInstance(it) } }
            .firstOrNull() as RecyclerView?

    @Test
    fun aTwoPageDiaryWithBackgroundStickerVoicesAndMusicGoesToPublishing() {
        val a = Robolectric.buildActivity(WritingDiaryActivity::class.java).setup().get()
        // A new editor starts with one page, shown as "1/1".
        assertEquals("1/1", a.findViewById<TextView>(R.id.tv_indicator).text.toString())

        // Background: the server's background materials follow the add, default tiles.
        a.findViewById<View>(R.id.iv_editor_image).performClick()
        // Waits until the background list has at least 5 tiles, so that position 2 is bound before
        // it is tapped.
        TestHost.waitFor { (popupList(a, EditorBackgroundPopupView::class.java)?.adapter?.itemCount ?: 0) >= 5 }
        popupList(a, EditorBackgroundPopupView::class.java)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // After the tap, the current page records background type 1 with material id 21; both
        // values reappear in the JSON sent onward.
        assertEquals(1, page(a).getBackgroundType())
        assertEquals(21, page(a).getBackgroundId())
        // Only the shown done button is clicked, since views with the same id may exist elsewhere
        // in the hierarchy.
        a.window.decorView.allViews().filter { it.id == R.id.iv_done && it.isShown }.first().performClick()

        // Sticker: the first of the "全部" tab, drawn from the picture the server serves.
        a.findViewById<View>(R.id.iv_editor_sticker).performClick()
        // Waits for at least 4 sticker tiles before tapping the first one.
        TestHost.waitFor { (popupList(a, EditorStickerPopupView::class.java)?.adapter?.itemCount ?: 0) >= 4 }
        popupList(a, EditorStickerPopupView::class.java)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The sticker is added to the page asynchronously, so the wait ends only once the page's
        // sticker list is non-empty.
        TestHost.waitFor { page(a).getStickerList().isNotEmpty() }
        assertEquals(11, page(a).getStickerList()[0].materialId)

        record(a)
        // After the first recording, the preview button becomes visible.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.iv_preview).visibility)
        a.findViewById<View>(R.id.iv_add).performClick()
        // Adding a page moves the editor onto it, so "2/2" means the new second page is current
        // and the next recording belongs to it.
        assertEquals("2/2", a.findViewById<TextView>(R.id.tv_indicator).text.toString())
        record(a)

        // Music: the system file picker answers with a file.
        a.findViewById<View>(R.id.iv_editor_music).performClick()
        a.window.decorView.tapText("添加本地音乐")
        // The music choice starts an activity for result; its intent must be ACTION_GET_CONTENT.
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val song = File(a.cacheDir, "song.mp3").apply { writeBytes(ByteArray(64)) }
        // Delivers the picker's answer back to the editor as if the user had picked the 64-byte
        // file.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_editor_music_selected).visibility)

        a.findViewById<View>(R.id.ll_done).performClick()
        val post = shadowOf(a).nextStartedActivity
        assertEquals(PostDiaryActivity::class.java.name, post.component!!.className)
        // The "json" extra carries one arrayScene entry per page, in page order.
        val scenes = JsonParser.parseString(post.getStringExtra("json")).asJsonObject.getAsJsonArray("arrayScene")
        assertEquals(2, scenes.size())
        val first = scenes[0].asJsonObject
        // The first page keeps the background chosen above (flag 1, value 21) and the sticker with
        // materialId 11; the second page has background flag 0 because no background was chosen
        // for it.
        assertEquals(1, first.getAsJsonObject("bgp").get("flag").asInt)
        assertEquals(21, first.getAsJsonObject("bgp").get("value").asInt)
        assertEquals(11, first.getAsJsonArray("templates")[0].asJsonObject.get("materialId").asInt)
        assertEquals(3, first.getAsJsonObject("bgm").get("flag").asInt)
        assertEquals(0, scenes[1].asJsonObject.getAsJsonObject("bgp").get("flag").asInt)
        val files = post.getSerializableExtra("data") as DiaryFileBean
        // Each of the two pages must have its own record path, and each page's screenshot file
        // must exist on disk.
        assertEquals(2, files.recordPathList.filterNotNull().size)
        assertEquals(song.absolutePath, files.bgm)
        assertEquals(2, files.screenshotPathList.count { File(it).exists() })
    }

    /**
     * Shared helpers; PostDiaryTest calls record to give its editor a voice.
     */
    companion object {
        /** Records a voice for the current page: tap, speak a little over the 3-second minimum (wall clock), tap again. */
        fun record(a: WritingDiaryActivity) {
            a.findViewById<View>(R.id.iv_recording).performClick()
            speak(3300)
            a.findViewById<View>(R.id.iv_recording).performClick()
            // The recording file path is set only after the second tap, so the helper waits for it
            // before asserting.
            TestHost.waitFor { a.getCurrentDiaryData()?.recordFilePath != null }
            assertNotNull(a.getCurrentDiaryData()?.recordFilePath)
        }

        /** Lets [ms] pass on the wall clock (the recorder's) and on the main looper. */
        fun speak(ms: Long) {
            // The loop runs on the real clock: a 3300 ms call takes about 66 rounds of 50 ms and
            // may overshoot by up to one round.
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50)
                // Each round also advances the paused main looper by 50 ms, so that the app's
                // delayed tasks and SystemClock keep pace with the wall clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }
}
