/*
 * Drives the whole path from writing to publishing. The editor records one voice, and its done
 * button starts the publish screen. That screen is built from the editor's intent and gets a
 * unique title and a mood before it posts. After the success panel shows, the test finds the diary
 * in the server's list by its title and checks its stored property and scene count. It then
 * deletes the diary from the server, so other tests that share the server do not see it.
 */
package com.kx.android.diary

import android.Manifest
import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.kx.android.TestHost
import com.kx.android.diary.ui.writing.PostDiaryActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.kx.android.tapText

/** Publishing: the editor's diary goes up with a title and a mood; the server then lists it among the user's diaries. */
@RunWith(RobolectricTestRunner::class)
class PostDiaryTest {

    /**
     * Runs before each test: starts the host, logs in, turns off the sticker tutorial flag, and
     * grants microphone permission, which the recording helper needs.
     */
    @Before
    fun setUp() {
        TestHost.start()
        TestHost.login()
        DataOperation.Tutorial.shouldShowStickerTutorial(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @Test
    fun aPublishedDiaryIsListedByTheServerAndTheEditorCloses() {
        // The controller is kept, not only the activity, so that the editor can be taken down
        // through its lifecycle at the end.
        val screen = Robolectric.buildActivity(WritingDiaryActivity::class.java).setup()
        val editor = screen.get()
        // The recording helper is shared with WritingDiaryTest; it leaves the current page with a
        // recorded file path.
        WritingDiaryTest.record(editor)
        editor.findViewById<View>(R.id.ll_done).performClick()
        // The intent that the done button started is passed unchanged to the publish screen, so it
        // receives the same extras the editor sent.
        val intent = shadowOf(editor).nextStartedActivity

        val post = Robolectric.buildActivity(PostDiaryActivity::class.java, intent).setup().get()
        // System.nanoTime() % 1000 adds a suffix from 0 to 999, so repeated runs against the same
        // server usually get different titles; a nanoTime ending in 4567 gives "公园野餐567".
        val title = "公园野餐" + System.nanoTime() % 1000
        post.findViewById<EditText>(R.id.et_content).setText(title)
        // Opens the mood picker; "伤心" is chosen and then confirmed.
        post.findViewById<View>(R.id.ll_mood).performClick()
        post.window.decorView.tapText("伤心")
        post.window.decorView.tapText("确定")
        post.findViewById<View>(R.id.ll_post).performClick()
        // The success panel becoming visible is the screen's sign that the post went through.
        TestHost.waitFor { post.findViewById<View>(R.id.rl_success).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, post.findViewById<View>(R.id.rl_success).visibility)
        // Publishing also finishes the editor that led to this screen.
        assertTrue(editor.isFinishing)
        val mine = JsonParser.parseString(DiaryTestSupport.post("user/diary/diaryList", """{"pageStart":0,"pageSize":100}"""))
            .asJsonObject.getAsJsonObject("data").getAsJsonArray("opusDiarys").map { it.asJsonObject }
        // Finds the posted diary by its unique title; first throws if no diary in the first 100
        // has that title.
        val posted = mine.first { it.getAsJsonObject("opusInfo").get("opusTitle").asString == title }
        // The server's record must show property 5 and the editor's single scene.
        assertEquals(5, posted.getAsJsonObject("opusInfo").get("opusProperty").asInt)
        assertEquals(1, posted.getAsJsonObject("opusDiary").getAsJsonArray("scene").size())
        // The server is shared: the diary home test reads the mood columns.
        DiaryTestSupport.post("user/diary/delDiary", "{\"opusSeq\":${posted.getAsJsonObject("opusInfo").get("seq").asInt}}")
        screen.pause().stop().destroy() // its pages stop hearing the editor's events
    }
}
