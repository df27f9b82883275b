package com.kx.android.usercenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.activity.PostOpusActivity
import com.kx.android.usercenter.ui.activity.SelectAgeActivity
import com.kx.android.usercenter.ui.activity.SelectFlavorActivity
import com.kx.android.usercenter.ui.activity.SelectLabelActivity
import com.kx.android.usercenter.ui.activity.SelectLanguageActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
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

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    @Before
    fun setUp() {
        LoginSteps.start()
        LoginSteps.register()
    }

    private fun file(name: String, bytes: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    /** Runs the main looper with its clock moving on until [done] (the screens wait on timers). */
    private fun waitAdvancing(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Uploads an audio work titled [title] through the post screen, as a person does. */
    private fun upload(title: String) {
        val audio = file("story.mp3", 4096)
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", audio.path).putExtra("mediaType", 1)).setup().get()
        val screen = UcSteps.screen(post)
        LoginSteps.type(screen.findViewById(R.id.et_title), title)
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
        waitAdvancing { post.isFinishing }
        assertTrue(post.isFinishing)
    }

    /** Creation centres opened here; closed after each test so their lists stop hearing events. */
    private val centres = mutableListOf<ActivityController<CreationCenterActivity>>()

    @After
    fun closeCentres() {
        centres.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun creationCentreShowing(title: String): CreationCenterActivity {
        val center = Robolectric.buildActivity(CreationCenterActivity::class.java).setup().also { centres.add(it) }.get()
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(center), title) != null }
        return center
    }

    @Test
    fun anUploadedAudioWorkAppearsInTheCreationCentre() {
        upload("我的故事")
        assertNotNull(UcSteps.findText(UcSteps.screen(creationCentreShowing("我的故事")), "我的故事"))
    }

    @Test
    fun anUploadedWorkIsEditedThenDeleted() {
        upload("第一版")
        val center = creationCentreShowing("第一版")
        (UcSteps.findText(UcSteps.screen(center), "第一版")!!.parent as View).findViewById<View>(R.id.iv_edit).performClick()
        UcSteps.tapText(UcSteps.screen(center), "编辑")
        val edit = Robolectric.buildActivity(PostOpusActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val title = UcSteps.screen(edit).findViewById<android.widget.EditText>(R.id.et_title)
        TestHost.waitFor { title.text.toString() == "第一版" }
        LoginSteps.type(title, "第二版")
        edit.findViewById<View>(R.id.fl_post).performClick()
        waitAdvancing { edit.isFinishing }
        assertTrue(edit.isFinishing)

        // Back on the creation centre, which the edit screen told to refresh.
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(center), "第二版") != null }
        (UcSteps.findText(UcSteps.screen(center), "第二版")!!.parent as View).findViewById<View>(R.id.iv_edit).performClick()
        UcSteps.tapText(UcSteps.screen(center), "删除")
        UcSteps.tapText(UcSteps.screen(center), "确定")
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(center), "第二版") == null }
        assertNull(UcSteps.findText(UcSteps.screen(center), "第二版"))
    }

    @Test
    fun languageStyleAndLabelsAreChosenOnTheirScreens() {
        val post = Robolectric.buildActivity(PostOpusActivity::class.java,
            Intent().putExtra("file", file("story.mp3", 1024).path)).setup().get()
        UcSteps.tapText(UcSteps.screen(post), "语言")
        val language = Robolectric.buildActivity(SelectLanguageActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        UcSteps.tapText(UcSteps.screen(language.get()), "英语")
        language.pause().stop().destroy()

        UcSteps.tapText(UcSteps.screen(post), "风格")
        val style = Robolectric.buildActivity(SelectFlavorActivity::class.java, shadowOf(post).nextStartedActivity).setup()
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(style.get()), "搞笑") != null }
        UcSteps.tapText(UcSteps.screen(style.get()), "搞笑")
        style.pause().stop().destroy()

        UcSteps.tapText(UcSteps.screen(post), "标签")
        val labels = Robolectric.buildActivity(SelectLabelActivity::class.java, shadowOf(post).nextStartedActivity).setup().get()
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(labels), "儿歌") != null }
        UcSteps.tapText(UcSteps.screen(labels), "儿歌")
        LoginSteps.type(labels.findViewById(R.id.et_input), "恐龙")
        labels.findViewById<View>(R.id.tv_add).performClick()
        UcSteps.tapText(UcSteps.screen(labels), "保存")

        val screen = UcSteps.screen(post)
        assertNotNull(UcSteps.findText(screen, "英语"))
        assertNotNull(UcSteps.findText(screen, "搞笑"))
        assertNotNull(UcSteps.findText(screen, "儿歌 | 恐龙"))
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
