/*
 * Drives the profile screens under Robolectric and checks both what they show and what
 * DataOperation holds afterwards. Each test logs in or registers, builds an activity, acts on its
 * views, then polls with TestHost.waitFor until the asynchronous result appears before asserting.
 * Robolectric records a screen started by a tap instead of running it, so the test builds that
 * screen by hand from the recorded intent. Where a result is expected, the test hands it back to
 * the profile with receiveResult.
 */
package com.kx.android.usercenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.utils.DateUtil
import com.kx.android.usercenter.ui.activity.ModifyNicknameActivity
import com.kx.android.usercenter.ui.activity.ModifySignActivity
import com.kx.android.usercenter.ui.activity.MyProfileActivity
import com.kx.android.usercenter.ui.activity.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.laidOut
import com.kx.android.tapText
import com.kx.android.findText

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    /**
     * Reads a TextView's current text by id, and throws if the activity has no view with that id.
     */
    private fun text(activity: android.app.Activity, id: Int) =
        activity.findViewById<TextView>(id).text.toString()

    @Test
    fun myProfileShowsMeAndMyWorks() {
        TestHost.login("13800000002", "abcdef") // no test posts as 小红: her newest work stays one of 2023
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        assertEquals(DataOperation.getUserInfo()!!.name, text(activity, R.id.tv_nickname))
        // The logged-in user's own profile offers edit, not follow.
        assertEquals("编辑", text(activity, R.id.tv_edit_or_follow))
        // This is a lambda rather than a value, so each use looks the list up again through
        // laidOut(). It may be null until the list exists, which the wait below allows for.
        val works = { activity.laidOut().findViewById<RecyclerView>(R.id.rv_content) }
        // Waits for works to load. The assert that follows is what fails the test if none arrive.
        TestHost.waitFor { (works()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(works()!!.adapter!!.itemCount > 0)
        // The first row is labelled with its work's year.
        val first = (works()!!.adapter as UserProfileOpusAdapter).data[0]
        // The holder at adapter position 0 shows the same item read from the adapter's data just
        // above.
        val row = works()!!.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(DateUtil.millisecondsToDate("YYYY", first.upTime), row.findViewById<TextView>(R.id.tv_year).text.toString())
    }

    @Test
    fun followingAnotherUserSticksOnTheServer() {
        LoginSteps.register()
        // A userId extra opens another user's profile instead of the logged-in one, so the button
        // offers follow rather than edit.
        val intent = Intent().putExtra("userId", 10002)
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        // The nickname comes from the server, so a non-empty nickname marks the profile as loaded.
        TestHost.waitFor { text(activity, R.id.tv_nickname).isNotEmpty() }
        assertEquals("小红", text(activity, R.id.tv_nickname))
        assertEquals("关注", text(activity, R.id.tv_edit_or_follow))
        activity.findViewById<View>(R.id.tv_edit_or_follow).performClick()
        // Asserted straight after the click with no wait, so the label must change before any
        // reply is seen.
        assertEquals("已关注", text(activity, R.id.tv_edit_or_follow))
        // The condition never holds, so this simply lets the full limit pass, giving the follow
        // request time to reach the server.
        TestHost.waitFor(2000) { false }
        // A second, fresh screen loads its state anew, so its label shows what the server kept
        // rather than what the first screen set locally.
        val again = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        TestHost.waitFor { text(again, R.id.tv_nickname).isNotEmpty() }
        assertEquals("已关注", text(again, R.id.tv_edit_or_follow))
    }

    @Test
    fun aNewNicknameFromItsScreenIsSavedOnTheServer() {
        LoginSteps.register()
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        // Each label must be found and have a width above zero. The label is the assert message,
        // so a failure names it; a label not found at all fails on the !!.
        for (label in listOf("生日", "性别", "幼儿园", "昵称")) assertTrue(label, profile.laidOut().findText(label)!!.width > 0)
        // Each picture stands in its own row.
        assertEquals(R.id.ll_avatar, (profile.findViewById<View>(R.id.iv_avatar).parent as View).id)
        assertEquals(R.id.ll_cover, (profile.findViewById<View>(R.id.iv_cover).parent as View).id)
        // The nickname row opens its editor for a result. The test builds the editor from the
        // intent and request that Robolectric recorded.
        profile.findViewById<View>(R.id.ll_nickname).performClick()
        val request = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ModifyNicknameActivity::class.java.name, request.intent.component!!.className)
        val nickname = Robolectric.buildActivity(ModifyNicknameActivity::class.java, request.intent).setup().get()
        LoginSteps.type(nickname.findViewById(R.id.et_input), "乐乐")
        nickname.laidOut().tapText("保存")
        // Saving closes the editor at once, with no wait.
        assertTrue(nickname.isFinishing)
        // Delivers the editor's result code and intent back to the profile, as the system would
        // when the editor returns.
        shadowOf(profile).receiveResult(request.intent, shadowOf(nickname).resultCode, shadowOf(nickname).resultIntent)
        // Polls the stored user until the new name appears there.
        TestHost.waitFor { DataOperation.getUserInfo()!!.name == "乐乐" }
        assertEquals("乐乐", DataOperation.getUserInfo()!!.name)
        // The profile's own nickname row also shows the new name once the result has come back.
        assertEquals("乐乐", text(profile, R.id.tv_nickname))
    }

    @Test
    fun aGenderPickedFromTheListIsSavedOnTheServer() {
        LoginSteps.register()
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        // A freshly registered user starts with no gender set.
        assertEquals("未设置", text(profile, R.id.tv_gender))
        profile.findViewById<View>(R.id.ll_gender).performClick()
        // tapText searches the profile's laid-out views for the female entry that the row's click
        // brought up.
        profile.laidOut().tapText("女")
        TestHost.waitFor { text(profile, R.id.tv_gender) == "女" }
        assertEquals("女", text(profile, R.id.tv_gender))
        // The stored user keeps gender as a number, and the female choice is checked as 2.
        assertEquals(2, DataOperation.getUserInfo()!!.sex)
    }

    @Test
    fun aSignatureIsSavedAndShownOnTheProfile() {
        LoginSteps.register()
        // The editor starts with empty text, as for a user with no signature yet.
        val sign = Robolectric.buildActivity(ModifySignActivity::class.java, Intent().putExtra("text", "")).setup().get()
        LoginSteps.type(sign.findViewById(R.id.et_input), "爱画画")
        sign.laidOut().tapText("保存")
        // Here the test polls for the screen to finish, instead of asserting it at once as it does
        // for the nickname editor.
        TestHost.waitFor { sign.isFinishing }
        assertTrue(sign.isFinishing)
        // Without extras the profile shows the logged-in user, as in the first test, so the new
        // signature should reach it.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        TestHost.waitFor { text(profile, R.id.tv_sign) == "爱画画" }
        assertEquals("爱画画", text(profile, R.id.tv_sign))
    }
}
