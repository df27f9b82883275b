/*
 * Robolectric tests of dubbing a comic, with a login and ComicFlows set up before each test. The
 * publish test starts at the complete screen with two recorded takes, then picks a cover, writes a
 * text and posts. It follows to the new work's page and finds the work in the server's list for
 * the book. The tell-mode test pages through the static player, recording every line that offers
 * it by writing audio bytes into the recorder's cache. It expects the complete screen to receive
 * exactly those takes.
 */
package com.kx.android.home.comic

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.home.ui.fragment.comic.ComicDialogueFragment
import com.kx.android.lib.recorder.utils.RecorderUtil
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.kx.android.home.ui.activity.ComicPlayerCompleteActivity
import com.kx.android.home.ui.activity.PostComicOpusActivity
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.SerializableStringMap
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.android.repository.bean.home.params.ComicListParams
import com.kx.baselibrary.net.callback.JsonCallback
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComicDubTest {
    @After
    fun tearDown() = ComicFlows.closeAll()

    @Before
    fun setUp() {
        ComicFlows.start()
        TestHost.login()
    }

    @Test
    fun aFinishedDubIsPublishedAndListedWithTheBook() {
        // What the player hands on after the child recorded the bear's two lines.
        val takes = listOf("record_0-1", "record_1-1").associateWith { name ->
            File(RuntimeEnvironment.getApplication().cacheDir, "$name.m4a").apply { writeBytes(ByteArray(256) { 1 }) }.path
        }
        // Type 2 puts the complete screen in its dubbing form. The records extra maps each take
        // name to its file path.
        val complete = ComicFlows.launch(ComicPlayerCompleteActivity::class.java, Intent().putExtra("type", 2)
            .putExtra("opusTitle", "小熊过河").putExtra("dramaId", 1).putExtra("coverUrl", "/media/img/comic-301.png")
            .putExtra("records", SerializableStringMap(takes)))
        assertEquals("你真棒，讲完了整个故事~", complete.findViewById<TextView>(R.id.tv_text).text.toString())
        complete.findViewById<View>(R.id.ll_post).performClick()
        val post = ComicFlows.follow(complete, PostComicOpusActivity::class.java).get()
        post.findViewById<View>(R.id.iv_cover).performClick()
        // Tapping the cover opens the picture selector library's activity.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(post).nextStartedActivity.component?.className)
        // The gallery returns the picture the child chose.
        val cover = File(RuntimeEnvironment.getApplication().cacheDir, "cover.jpg").apply { writeBytes(ByteArray(64) { 7 }) }
        // Calls the selector's static result listener directly with the chosen file, as the
        // gallery would on returning.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = cover.path }))
        post.findViewById<EditText>(R.id.et_content).setText("我给小熊配音啦，快来听")
        post.findViewById<View>(R.id.tv_post).performClick()
        // Waits until the post screen either starts the work's page or finishes.
        TestHost.waitFor { shadowOf(post).peekNextStartedActivity() != null || post.isFinishing }
        // Gives up to three more seconds for the next activity to be started.
        ComicFlows.play(3_000) { shadowOf(post).peekNextStartedActivity() != null }
        val work = ComicFlows.follow(post, ComicDetailUserActivity::class.java).get()
        TestHost.waitFor { work.findViewById<TextView>(R.id.tv_title_original)?.text?.isNotEmpty() == true }
        assertEquals("小熊过河", work.findViewById<TextView>(R.id.tv_title_original).text.toString())

        // The server now lists the new dub among the book's works.
        var dubs: List<ComicListBean.DataBean.OpusListBean>? = null
        // Asks the server for the book's list of works. onError sets an empty list, so the wait
        // ends and the assertion below fails.
        ApiRequester.INSTANCE.getComicNewList(this, ComicListParams(1, 0), object : JsonCallback<ComicListBean>() {
            override fun onSuccess(response: Response<ComicListBean>) { dubs = response.body().data.opusList }
            override fun onError(code: Int, error: String?) { dubs = emptyList() }
        })
        TestHost.waitFor { dubs != null }
        // The new work's seq is read from the intent that opened its page.
        val seq = work.intent.getIntExtra("seq", 0)
        assertTrue(dubs!!.any { it.opusSeq == seq && it.userName == "小明" })
    }
    /** A left fling over the scene, as the child pages on. */
    private fun flingLeft(v: View) {
        // All three events share the same down time, 20 ms apart, moving from x 600 to 400 to 200
        // at y 300, which is a 400-pixel drag to the left.
        val t = SystemClock.uptimeMillis()
        for ((i, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, a, 600f - i * 200f, 300f, 0))
    }

    @Test
    fun tellModeRecordsEachLineAndPagesOnToTheCompleteScreen() {
        val detail = ComicFlows.launch(ComicDetailOriginalActivity::class.java, Intent().putExtra("seq", 301))
        TestHost.waitFor { detail.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        TestHost.waitFor(2000) { false }
        // The tell button opens the static player in recording mode.
        detail.findViewById<View>(R.id.rl_tell).performClick()
        val player = ComicFlows.follow(detail, ComicStaticPlayerActivity::class.java).get()
        val heard = mutableMapOf<String, ByteArray>()
        // At most ten rounds. Once the player has started its next activity, each remaining round
        // ends at once.
        repeat(10) {
            if (shadowOf(player).peekNextStartedActivity() != null) return@repeat
            ComicFlows.play(1_500)
            // The only resumed scene fragment with a view is the page on screen.
            val scene = player.supportFragmentManager.fragments.single { it.isResumed && it.view != null }
            val lines = scene.requireView().findViewById<ViewPager>(R.id.vp_dialogue)
            // Picks the dialogue fragment whose dialogueId matches the line pager's current item.
            val line = scene.childFragmentManager.fragments.filterIsInstance<ComicDialogueFragment>()
                .single { it.requireArguments().getInt("dialogueId") == lines.currentItem }
            // Record controls are visible only on the lines the child has to speak.
            if (line.requireView().findViewById<View>(R.id.ll_record).visibility == View.VISIBLE) {
                // Builds the take name from the scene id and line index, the same form the player
                // stores under.
                val name = "record_" + line.requireArguments().getInt("scenesId") + "-" + lines.currentItem
                line.requireView().findViewById<View>(R.id.iv_recording).performClick()
                // No looper time while the take runs: the wave view's updater thread does not really sleep here and
                // posts invalidations faster than the main looper can run them, so idling it never ends.
                // The microphone: what the child said goes into the recorder's file.
                heard[name] = ByteArray(2_000) { (it + name.length).toByte() }.also { File(RecorderUtil.getCachePath(), "$name.m4a").writeBytes(it) }
                // The second tap stops the take. The player is then given up to 1.5 seconds to
                // store it under this name.
                line.requireView().findViewById<View>(R.id.iv_recording).performClick()
                ComicFlows.play(1_500) { player.sceneRecordsList.containsKey(name) }
            }
            // Flings to the next page whether or not the line was recorded.
            flingLeft(scene.requireView().findViewById(R.id.view_gesture))
        }
        val done = shadowOf(player).nextStartedActivity
        assertEquals(ComicPlayerCompleteActivity::class.java.name, done.component?.className)
        val records = (done.getSerializableExtra("records") as SerializableStringMap).map
        // The complete screen must get exactly the takes recorded, no more and no fewer.
        assertEquals(heard.keys, records.keys)
        // Each stored file must hold the very bytes written for that take.
        heard.forEach { (name, bytes) -> assertTrue(name, File(records[name]!!).readBytes().contentEquals(bytes)) }
    }
}
