/*
 * Covers the video path. A video picked in the creation centre opens the post screen as a video
 * work, which is given a title, cover and age, posted, and then looked for on the centre's second
 * page. Gallery opens are spaced by aMoment because of the gallery's guard. The centre is torn
 * down in a finally block, so it is closed even when an assert fails.
 */
package com.kx.android.usercenter

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.kx.android.TestHost
import com.kx.android.findText
import com.kx.android.laidOut
import com.kx.android.tapText
import com.kx.android.login.LoginSteps
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.activity.PostOpusActivity
import com.kx.android.usercenter.ui.activity.SelectAgeActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoUploadTest {
    private fun file(name: String, bytes: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    /** The gallery ignores an open within 800 ms of the last (its double-tap guard): the person takes a moment. */
    private fun aMoment() {
        // Waits 900 ms on both the real clock and the looper's clock, so the gap passes 800 ms
        // whichever clock the guard reads.
        Thread.sleep(900)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
    }

    @Test
    fun aVideoPickedInTheCreationCentreIsUploadedAndListedThere() {
        TestHost.start()
        LoginSteps.register()
        val centre = Robolectric.buildActivity(CreationCenterActivity::class.java).setup()
        try {
            aMoment()
            centre.get().findViewById<View>(R.id.iv_post_video).performClick()
            // The gallery hands back the video the person chose.
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file("trip.mp4", 8192).path }))
            val started = shadowOf(centre.get()).nextStartedActivity
            // The started intent marks the work as video with mediaType 2, where the audio uploads
            // use 1.
            assertEquals(2, started.getIntExtra("mediaType", 0))
            val post = Robolectric.buildActivity(PostOpusActivity::class.java, started).setup().get()
            val screen = post.laidOut()
            LoginSteps.type(screen.findViewById(R.id.et_title), "我的旅行")
            // Opening the cover is the second gallery open, so it must come more than 800 ms after
            // the video open.
            aMoment()
            screen.findViewById<View>(R.id.iv_cover).performClick()
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file("trip.jpg", 2048).path }))
            post.laidOut().tapText("年龄")
            val age = Robolectric.buildActivity(SelectAgeActivity::class.java, shadowOf(post).nextStartedActivity).setup()
            age.get().laidOut().tapText("3-4岁")
            age.pause().stop().destroy()
            assertTrue(post.findViewById<View>(R.id.tv_post).isEnabled)
            post.findViewById<View>(R.id.fl_post).performClick()
            // This is the same loop as waitAdvancing: 50 ms of real sleep, then 200 ms of looper
            // time, for at most twenty seconds.
            val end = System.currentTimeMillis() + 20_000
            while (!post.isFinishing && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }

            // If the screen never closed, the latest toast becomes the failure message, showing
            // what the screen reported.
            assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), post.isFinishing)
            // Switches the centre's pager to its second page, where the video is expected.
            centre.get().findViewById<ViewPager>(R.id.vp_container).currentItem = 1
            TestHost.waitFor { centre.get().laidOut().findText("我的旅行") != null }
            assertNotNull(centre.get().laidOut().findText("我的旅行"))
        } finally {
            centre.pause().stop().destroy()
        }
    }
}
