package com.kx.android.usercenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.activity.PostOpusActivity
import com.kx.android.usercenter.ui.activity.SelectAgeActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    @Before
    fun setUp() {
        LoginSteps.start()
        LoginSteps.register()
    }

    private fun file(name: String, bytes: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    @Test
    fun anUploadedAudioWorkAppearsInTheCreationCentre() {
        val audio = file("story.mp3", 4096)
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", audio.path).putExtra("mediaType", 1)).setup().get()
        var screen = UcSteps.screen(post)
        LoginSteps.type(screen.findViewById(R.id.et_title), "我的故事")
        val button = post.findViewById<View>(R.id.tv_post)
        assertFalse(button.isEnabled)

        // The cover comes from the gallery: the picker hands back the picture the person chose.
        screen.findViewById<View>(R.id.iv_cover).performClick()
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file("cover.jpg", 2048).path }))

        UcSteps.tapText(screen, "年龄")
        val ageScreen = Robolectric.buildActivity(SelectAgeActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        UcSteps.tapText(UcSteps.screen(ageScreen.get()), "3-4岁")
        ageScreen.pause().stop().destroy()
        assertTrue(button.isEnabled)

        post.findViewById<View>(R.id.fl_post).performClick()
        val end = System.currentTimeMillis() + 20_000
        while (!post.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue(post.isFinishing)

        val center = Robolectric.buildActivity(CreationCenterActivity::class.java).setup().get()
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(center), "我的故事") != null }
        assertNotNull(UcSteps.findText(UcSteps.screen(center), "我的故事"))
    }

    @Test
    fun withoutACoverTheWorkIsNotSent() {
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", file("story.mp3", 1024).path)).setup().get()
        LoginSteps.type(UcSteps.screen(post).findViewById(R.id.et_title), "没有封面")
        post.findViewById<View>(R.id.fl_post).performClick()
        assertEquals("请上传封面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(post.isFinishing)
    }
}
