/*
 * Checks the guards on the diary flows through toast texts and through whether an activity was
 * started. setUp starts the server logged out, turns off the sticker tutorial and grants
 * RECORD_AUDIO, so the editor records as soon as it is tapped. The publish test records through
 * WritingDiaryTest.speak. The last test opens the player for a diary the server does not have.
 */
package com.kx.android.diary

import android.Manifest
import android.content.Intent
import android.view.View
import com.kx.android.TestHost
import com.kx.android.diary.ui.home.DiaryFragment
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.repository.db.DataOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the diary jobs rest on: login first, every page needs its voice, pages in order, the server's refusals. */
@RunWith(RobolectricTestRunner::class)
class DiaryRulesTest {

    @Before
    fun setUp() {
        TestHost.start()
        // Without this the editor would show its sticker tutorial on top of the buttons the test
        // taps.
        DataOperation.Tutorial.shouldShowStickerTutorial(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @Test
    fun writingFromTheTabAsksAGuestToLogInFirst() {
        val home = TestHost.host(DiaryFragment())
        // Tapped while logged out, so the write button must refuse and route to login.
        home.findViewById<View>(R.id.iv_diary_center).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // doOrLogin posts event 0, which App answers with the login screen
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The same tap after login opens the editor.
        TestHost.login()
        home.findViewById<View>(R.id.iv_diary_center).performClick()
        assertEquals(WritingDiaryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDiaryIsPublishedOnlyWhenEveryPageHasItsVoice() {
        TestHost.login()
        // Built with no intent extras, so the editor starts with a single empty page.
        val screen = Robolectric.buildActivity(WritingDiaryActivity::class.java).setup()
        val a = screen.get()
        // A new page is refused until the current one has its voice, and deleting is refused
        // because it is the last page.
        a.findViewById<View>(R.id.iv_add).performClick()
        assertEquals("录音完才能添加新的画布", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.iv_delete).performClick()
        assertEquals("最后一页不能删除", ShadowToast.getTextOfLatestToast())

        // A recording shorter than 3 seconds can't be stopped.
        a.findViewById<View>(R.id.iv_recording).performClick()
        // The second tap tries to stop right away, well under 3 seconds, so the stop is refused.
        a.findViewById<View>(R.id.iv_recording).performClick()
        assertEquals("录音时间不能少于3秒", ShadowToast.getTextOfLatestToast())
        // Done must not start anything while the page lacks a finished voice.
        a.findViewById<View>(R.id.ll_done).performClick()
        assertNull(shadowOf(a).nextStartedActivity)

        // Speaks for 3300 ms, over the 3-second minimum, so the stop is accepted and a record file
        // path appears.
        WritingDiaryTest.speak(3300)
        a.findViewById<View>(R.id.iv_recording).performClick()
        TestHost.waitFor { a.getCurrentDiaryData()?.recordFilePath != null }
        // Adds a second, silent page, so publishing is refused for the unfinished story.
        a.findViewById<View>(R.id.iv_add).performClick()
        a.findViewById<View>(R.id.ll_done).performClick()
        assertEquals("把这个故事讲完再发布吧", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
        screen.pause().stop().destroy() // its pages stop hearing the editor's events
    }

    @Test
    fun aDiaryTheServerDoesNotKnowShowsItsMessageAndClosesThePlayer() {
        // A seq the server does not know.
        val intent = Intent(RuntimeEnvironment.getApplication(), DiaryPlayerActivity::class.java).putExtra("seq", 999999)
        val player = Robolectric.buildActivity(DiaryPlayerActivity::class.java, intent).setup().get()
        // The player finishes on its own after showing the server's message.
        TestHost.waitFor { player.isFinishing }
        assertTrue(player.isFinishing)
        assertEquals("小日记不存在", ShadowToast.getTextOfLatestToast())
    }
}
