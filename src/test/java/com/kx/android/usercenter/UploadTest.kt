/*
 * Drives the audio-work flow end to end under Robolectric, with a freshly registered user for each
 * test. The flow runs through the post screen, a cover from the gallery's result listener, the age
 * and other pickers, and the creation centre, which lists, edits and deletes works. Each picker is
 * built from the intent the post screen last started, and the post screen then shows the choice.
 * Server state is checked directly by posting to the opus list through DiaryTestSupport. Centres
 * opened by a test are kept in a list and torn down after it.
 */
package com.kx.android.usercenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.kx.android.TestHost
import com.kx.android.diary.DiaryTestSupport
import com.kx.android.login.LoginSteps
import com.kx.android.usercenter.event.RefreshOpusListEvent
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.activity.PostOpusActivity
import com.kx.android.usercenter.ui.activity.SelectAgeActivity
import com.kx.android.usercenter.ui.activity.SelectFlavorActivity
import com.kx.android.usercenter.ui.activity.SelectLabelActivity
import com.kx.android.usercenter.ui.activity.SelectLanguageActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import com.kx.android.laidOut
import com.kx.android.tapText
import com.kx.android.findText

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    @Before
    fun setUp() {
        TestHost.start()
        LoginSteps.register()
    }

    /**
     * Writes a file of the given size into the app's files directory, replacing any earlier file
     * of that name. Byte i holds i cut to a byte, so byte 300 holds 44.
     */
    private fun file(name: String, bytes: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    /** Runs the main looper with its clock moving on until [done] (the screens wait on timers). */
    private fun waitAdvancing(done: () -> Boolean) {
        // The limit is twenty seconds of real time. On timeout the loop just ends, so callers
        // assert afterwards.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round sleeps 50 ms of real time for background work, then moves the looper's
            // clock 200 ms, so screen timers run four times faster than the wall clock.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Uploads an audio work titled [title] through the post screen, as a person does. */
    private fun upload(title: String) {
        // mediaType 1 is the audio type, and the server list query below asks for the same type.
        val audio = file("story.mp3", 4096)
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", audio.path).putExtra("mediaType", 1)).setup().get()
        val screen = post.laidOut()
        LoginSteps.type(screen.findViewById(R.id.et_title), title)
        val button = post.findViewById<View>(R.id.tv_post)
        // Only a title is set so far, which is not enough to post.
        assertFalse(button.isEnabled)

        // The cover comes from the gallery: the picker hands back the picture the person chose.
        screen.findViewById<View>(R.id.iv_cover).performClick()
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file("cover.jpg", 2048).path }))

        post.laidOut().tapText("年龄")
        // Tapping the age row starts the age screen, which Robolectric only records; the screen is
        // built here from that intent.
        val ageScreen = Robolectric.buildActivity(SelectAgeActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        ageScreen.get().laidOut().tapText("3-4岁")
        // With the age tapped, the picker is torn down. Title, cover and age are now set, and the
        // post button must be enabled.
        ageScreen.pause().stop().destroy()
        assertTrue(button.isEnabled)

        // Posting runs on timers and background work, so the looper is advanced until the screen
        // closes.
        post.findViewById<View>(R.id.fl_post).performClick()
        waitAdvancing { post.isFinishing }
        assertTrue(post.isFinishing)
    }

    /** Creation centres opened here; closed after each test so their lists stop hearing events. */
    private val centres = mutableListOf<ActivityController<CreationCenterActivity>>()

    @After
    fun closeCentres() {
        // runCatching keeps one centre that fails to tear down, such as one already destroyed,
        // from stopping the rest being closed.
        centres.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun creationCentreShowing(title: String): CreationCenterActivity {
        // Added to centres before the wait, so it is closed after the test even if the title never
        // shows.
        val center = Robolectric.buildActivity(CreationCenterActivity::class.java).setup().also { centres.add(it) }.get()
        TestHost.waitFor { center.laidOut().findText(title) != null }
        return center
    }

    /**
     * Asks the server for the user's audio works, the first 100 of them, and returns the raw JSON
     * reply as text for the tests to search with contains.
     */
    private fun serverCreations() = DiaryTestSupport.post("opus/opusCreation/opusList", """{"mediaType":1,"pageStart":0,"pageSize":100}""")

    @Test
    fun anUploadedWorkIsEditedThenDeleted() {
        upload("第一版")
        val center = creationCentreShowing("第一版")
        assertTrue(serverCreations().contains("第一版"))
        (center.laidOut().findText("第一版")!!.parent as View).findViewById<View>(R.id.iv_edit).performClick()
        center.laidOut().tapText("编辑")
        // Editing reuses the post screen, started by the centre with the existing work.
        val edit = Robolectric.buildActivity(PostOpusActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val title = edit.laidOut().findViewById<android.widget.EditText>(R.id.et_title)
        // Waits until the stored title has filled the field before replacing it.
        TestHost.waitFor { title.text.toString() == "第一版" }
        LoginSteps.type(title, "第二版")
        edit.findViewById<View>(R.id.fl_post).performClick()
        waitAdvancing { edit.isFinishing }
        assertTrue(edit.isFinishing)

        // Back on the creation centre, which the edit screen told to refresh.
        TestHost.waitFor { center.laidOut().findText("第二版") != null }
        (center.laidOut().findText("第二版")!!.parent as View).findViewById<View>(R.id.iv_edit).performClick()
        center.laidOut().tapText("删除")
        // Deleting asks for confirmation first.
        center.laidOut().tapText("确定")
        TestHost.waitFor { center.laidOut().findText("第二版") == null }
        assertNull(center.laidOut().findText("第二版"))
        // Both the centre's list and the server must drop the work.
        TestHost.waitFor { !serverCreations().contains("第二版") }
        assertFalse(serverCreations().contains("第二版"))

        // A work removed elsewhere leaves the list at its next refresh.
        upload("第三版")
        TestHost.waitFor { center.laidOut().findText("第三版") != null }
        // Index 0 is taken as the work just uploaded, because the account was registered in setUp
        // and its only other work was deleted above.
        val seq = JsonParser.parseString(serverCreations()).asJsonObject["data"].asJsonObject["opusData"]
            .asJsonArray[0].asJsonObject["opusSeq"].asInt
        DiaryTestSupport.post("opus/opusCreation/del", """{"opusSeq":$seq}""")
        // This is the same refresh event the edit screen sends; the centre drops the deleted work
        // when it reloads.
        EventBus.getDefault().post(RefreshOpusListEvent(1))
        TestHost.waitFor { center.laidOut().findText("第三版") == null }
        assertNull(center.laidOut().findText("第三版"))
    }

    @Test
    fun languageStyleAndLabelsAreChosenOnTheirScreens() {
        // Only the file is passed here, with no mediaType.
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", file("story.mp3", 1024).path)).setup().get()
        post.laidOut().tapText("语言")
        val language = Robolectric.buildActivity(SelectLanguageActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        language.get().laidOut().tapText("英语")
        language.pause().stop().destroy()

        post.laidOut().tapText("风格")
        val style = Robolectric.buildActivity(SelectFlavorActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        // The style entries load asynchronously, so the test waits for the entry before tapping
        // it; the labels below are handled the same way.
        TestHost.waitFor { style.get().laidOut().findText("搞笑") != null }
        style.get().laidOut().tapText("搞笑")
        style.pause().stop().destroy()

        post.laidOut().tapText("标签")
        val labels = Robolectric.buildActivity(SelectLabelActivity::class.java, shadowOf(post).nextStartedActivity).setup().get()
        TestHost.waitFor { labels.laidOut().findText("儿歌") != null }
        labels.laidOut().tapText("儿歌")
        LoginSteps.type(labels.findViewById(R.id.et_input), "恐龙")
        // tv_add adds the typed text as a custom label beside the chosen preset.
        labels.findViewById<View>(R.id.tv_add).performClick()
        // Saving hands the labels back. This screen is not destroyed by the test, unlike the other
        // pickers.
        labels.laidOut().tapText("保存")

        val screen = post.laidOut()
        assertNotNull(screen.findText("英语"))
        assertNotNull(screen.findText("搞笑"))
        // Both labels appear as one text, preset first, joined by a spaced bar.
        assertNotNull(screen.findText("儿歌 | 恐龙"))
    }

    @Test
    fun withoutACoverTheWorkIsNotSent() {
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", file("story.mp3", 1024).path)).setup().get()
        LoginSteps.type(post.laidOut().findViewById(R.id.et_title), "没有封面")
        // Neither a cover nor an age was picked. The message shown names the cover, and the screen
        // stays open.
        post.findViewById<View>(R.id.fl_post).performClick()
        assertEquals("请上传封面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(post.isFinishing)
    }
}
