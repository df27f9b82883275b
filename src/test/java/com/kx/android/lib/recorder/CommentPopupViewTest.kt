/*
 * Shows the comment popup on a bare activity and checks what it posts. setUp waits up to ten
 * seconds for the emoticon pack's default icon, since the pack is installed in the background. It
 * then registers this test on EventBus to catch CommentPopupEvent. show builds the popup in text
 * mode and idles the main looper so the popup is attached. The test then chooses an emoticon by
 * posting EmoticonEvent and taps post.
 */
package com.kx.android.lib.recorder

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kx.android.lib.recorder.view.CommentPopupView
import com.kx.android.repository.bean.CommentPopupEvent
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.AppUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommentPopupViewTest {
    private val posted = mutableListOf<CommentPopupEvent>()
    private lateinit var activity: AppCompatActivity

    @Subscribe
    fun onComment(event: CommentPopupEvent) {
        // Every event the popup sends is kept, so the test can demand exactly one.
        posted.add(event)
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppUtil.init(app)
        // App.onCreate installs the emoticon pack: wait until its config is written.
        val deadline = System.currentTimeMillis() + 10_000
        // If the icon never appears, setUp goes on after ten seconds anyway.
        while (EmoticonManager.INSTANCE.getDefaultIcon() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        EventBus.getDefault().register(this)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    private fun show(isFollow: Boolean): CommentPopupView {
        val popup = CommentPopupView(activity, CommentPopupView.MODE_TEXT, isFollow)
        XPopup.Builder(activity).asCustom(popup).show()
        // XPopup shows the popup through the main looper, so its views exist only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    @Test
    fun withoutMutualFollowOnlyAnEmoticonIsSent() {
        val popup = show(isFollow = false)
        // Without mutual follow, the emoticon tab is selected and the text panel hidden, even
        // though the popup was built in text mode.
        assertTrue(popup.findViewById<View>(R.id.iv_emotion).isSelected)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.ll_emotion).visibility)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.ll_comment).visibility)

        EventBus.getDefault().post(EmoticonEvent(text = "smile"))
        popup.findViewById<View>(R.id.tv_post).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the post sent more than one event.
        assertEquals(CommentPopupEvent.MODE_EMOTICON, posted.single().mode)
        assertEquals("smile", posted.single().content)
    }
}
