/*
 * Opens DiaryPlayerActivity for a diary seq through open(), which waits until a resumed page
 * fragment exists and shows a username. The tests then drive playback, like, share, report and
 * re-recording. Results are compared with the server's own view, read through detail() or
 * TestHost.serverState. setUp calls Device.playsMedia(3000) before any player opens; the playback
 * test later moves the looper clock past that figure to reach the next scene.
 */
package com.kx.android.diary

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.diary.ui.writing.WritingDiaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.kx.android.tapText
import com.kx.android.allViews

/** The diary player: playback scene by scene, like, share, report, and re-recording a diary as a template. */
@RunWith(RobolectricTestRunner::class)
class DiaryPlayerTest {

    @Before
    fun setUp() {
        TestHost.start()
        Device.playsMedia(3000)
    }

    /**
     * Builds the player with only seq in the intent, as the router does. It returns the controller
     * so a test can reach the activity.
     */
    private fun open(seq: Int): ActivityController<DiaryPlayerActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DiaryPlayerActivity::class.java).putExtra("seq", seq)
        val controller = Robolectric.buildActivity(DiaryPlayerActivity::class.java, intent).setup()
        // The page fragment and the username fill in at different times, so open() waits for both
        // before any assertion.
        TestHost.waitFor { page(controller.get()) != null && text(controller.get(), R.id.tv_username).isNotEmpty() }
        return controller
    }

    /** The resumed diary page. */
    private fun page(a: DiaryPlayerActivity) = a.supportFragmentManager.fragments.firstOrNull { it.isResumed }?.view

    /**
     * Returns "" when there is no resumed page or no such view, so waits can poll before the page
     * exists.
     */
    private fun text(a: DiaryPlayerActivity, id: Int) = page(a)?.findViewById<TextView>(id)?.text?.toString() ?: ""

    /**
     * Asks the server directly for the diary's opusInfo, so counts and the like flag are read
     * independently of the screen.
     */
    private fun detail(seq: Int) = JsonParser.parseString(DiaryTestSupport.post("opus/diary/getSingleDetail", """{"opusSeq":$seq}"""))
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("opusInfo")

    @Test
    fun theDiaryPlaysItsVoiceScenesOneAfterAnotherOverItsMusic() {
        val a = open(601).get()
        assertEquals("开心", text(a, R.id.tv_mood))
        assertEquals("晴天", text(a, R.id.tv_weather))
        assertEquals("去公园", text(a, R.id.tv_title))
        // Waits until voice playback has actually started before checking the track urls.
        TestHost.waitFor { a.voiceEngine.isPlaying() }
        assertTrue(a.bgmEngine.getUrl(), a.bgmEngine.getUrl().endsWith("/media/audio/bgm-601.wav"))
        // Playback starts on voice scene 0 of diary 601.
        assertTrue(a.voiceEngine.getUrl().endsWith("/media/audio/diary-601-0.wav"))

        // Moves the looper clock 3500 ms, beyond the 3000 given to Device.playsMedia, so the voice
        // moves to scene 1 and the progress bar rises above 0.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(a.voiceEngine.getUrl(), a.voiceEngine.getUrl().endsWith("/media/audio/diary-601-1.wav"))
        assertTrue(page(a)!!.findViewById<android.widget.ProgressBar>(R.id.progress).progress > 0)
    }

    @Test
    fun aLoggedInUserLikesTheDiaryAndTheServerCountsIt() {
        // Liking is done as a logged-in user, whose like the server records.
        TestHost.login()
        val before = detail(601).get("likeCount").asInt
        val a = open(601).get()
        assertEquals(before.toString(), text(a, R.id.tv_like_count))

        page(a)!!.findViewById<View>(R.id.iv_like).performClick()
        // The count shown rises by one right after the click, before the server replies. The
        // server's isLike and likeCount are checked after the wait.
        assertEquals((before + 1).toString(), text(a, R.id.tv_like_count))
        TestHost.waitFor { detail(601).get("isLike").asInt == 1 }
        assertEquals(before + 1, detail(601).get("likeCount").asInt)
    }

    @Test
    fun sharingAsksTheServerForTheLinkAndHandsItToWeibo() {
        TestHost.login()
        // Installs a package named com.sina.weibo so the share can be handed to it. The started
        // intent must target that package.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.sina.weibo" })
        val before = detail(602).get("sharedCount").asInt
        val a = open(602).get()

        page(a)!!.findViewById<View>(R.id.iv_share).performClick()
        // The share panel shows after the server supplies the link, so the test waits for ll_weibo
        // before tapping it.
        TestHost.waitFor { a.window.decorView.allViews().filter { it.id == com.kx.baselibrary.R.id.ll_weibo }.isNotEmpty() }
        a.window.decorView.allViews().filter { it.id == com.kx.baselibrary.R.id.ll_weibo }.first().performClick()

        // The share is started for a result, so it is read from the for-result queue.
        val started = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals("com.sina.weibo", started.`package`)
        val text = started.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must contain the diary title in book brackets and the /h5/opus link for seq
        // 602.
        assertTrue(text, text.contains("《摔了一跤》") && text.contains("/h5/opus?seq=602"))
        // Read with no wait, so sharedCount must already be incremented by the time the share
        // intent exists.
        assertEquals(before + 1, detail(602).get("sharedCount").asInt)
    }

    @Test
    fun aReportGoesToTheServerWithTheChosenReason() {
        // Reporting needs no login in this test.
        val a = open(602).get()
        a.findViewById<View>(R.id.iv_more).performClick()
        // Runs the looper so the more menu is on screen before tapText looks for it.
        ShadowLooper.idleMainLooper()
        a.window.decorView.tapText("举报")
        a.window.decorView.tapText("该作品包含恐怖、残酷等内容")
        a.window.decorView.tapText("提交")
        // The toast comes only after the server answers the report, so the test polls for it.
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == "举报成功，我们会尽快处理" }
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast())
        // reason 3 is the one chosen, about diary 602
        val report = JsonParser.parseString(TestHost.serverState("reports")).asJsonArray.last().asJsonObject
        assertEquals(3, report.get("type").asInt)
        assertEquals(602, report.get("opusSeq").asInt)
    }

    @Test
    fun reRecordingOpensTheEditorWithTheDiarysPagesAsTemplate() {
        TestHost.login()
        val a = open(601).get()
        // The record button must start the editor directly for a logged-in user.
        page(a)!!.findViewById<View>(R.id.iv_record).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(WritingDiaryActivity::class.java.name, intent.component!!.className)

        // The editor is built from the player's own intent, so whatever the player put in it
        // becomes the template.
        val screen = Robolectric.buildActivity(WritingDiaryActivity::class.java, intent).setup()
        val editor = screen.get()
        ShadowLooper.idleMainLooper()
        // Two template pages, with the first one shown.
        assertEquals("1/2", editor.findViewById<TextView>(R.id.tv_indicator).text.toString())
        // The visible page is the one whose userVisibleHint is set.
        val first = editor.supportFragmentManager.fragments.filterIsInstance<WritingDiaryFragment>().first { it.userVisibleHint }
        assertEquals(2, first.getBackgroundType())
        // The diary's music carries over, so the selected-music bar is visible.
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.ll_editor_music_selected).visibility)
        screen.pause().stop().destroy() // its pages stop hearing the editor's events
    }
}
