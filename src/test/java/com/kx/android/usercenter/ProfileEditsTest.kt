/*
 * Edits a freshly registered user's profile through MyProfileActivity and checks each change
 * against the server. onServer fetches the user's current profile through ApiRequester, and fetch
 * downloads a stored file through OkGo's client. The picture test plays the gallery's part by
 * calling its result listener. The birthday and kindergarten test drives the screen's date picker
 * and the kindergarten screen, passing the result back by hand.
 */
package com.kx.android.usercenter

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.kx.android.TestHost
import com.kx.android.laidOut
import com.kx.android.tapText
import com.kx.android.allViews
import com.kx.android.login.LoginSteps
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.bean.me.UserMainProfile
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.ui.activity.ModifyKindergartenActivity
import com.kx.android.usercenter.ui.activity.MyProfileActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileEditsTest {
    @Before
    fun setUp() {
        TestHost.start()
        // A new account for every test, so the server profile starts without avatar, cover,
        // birthday or kindergarten.
        LoginSteps.register()
    }

    private fun onServer(): UserInfo {
        var user: UserInfo? = null
        // The server's own profile, not the locally stored one. The call is repeated inside waits,
        // because an edit reaches the server asynchronously.
        ApiRequester.INSTANCE.getUserMainInfo(this, DataOperation.getUserInfo()!!.id, object : JsonCallback<UserMainProfile>() {
            override fun onSuccess(response: Response<UserMainProfile>) { user = response.body().data.userInfo }
            // A refused request fails the test at once instead of timing out in waitFor.
            override fun onError(code: Int, msg: String?) = throw AssertionError(msg)
        }, CacheMode.DEFAULT)
        TestHost.waitFor { user != null }
        return user!!
    }

    /**
     * Reads the stored file through the app's own OkHttp client, so the URL is fetched the same
     * way the app would fetch it.
     */
    private fun fetch(url: String) = OkGo.getInstance().okHttpClient.newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

    @Test
    fun avatarAndCoverFromTheGalleryReachTheServer() {
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        for ((row, choice) in listOf(R.id.ll_avatar to "更改头像", R.id.ll_cover to "更改背景")) {
            // 3000 bytes in a repeating pattern, one file for each choice, so the two uploads
            // differ in name and can be compared byte for byte.
            val picture = File(RuntimeEnvironment.getApplication().filesDir, "$choice.jpg").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
            // The previous file is recorded so the wait below can tell when the server holds a new
            // one.
            val before = onServer()
            // The gallery ignores an open within 800 ms of the last (its double-tap guard): the person takes a moment.
            Thread.sleep(900); org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Opens the row's menu, and the menu's choice opens the gallery.
            profile.findViewById<View>(row).performClick()
            profile.laidOut().tapText(choice)
            // The condition is never true, so this only lets time pass for the gallery to open
            // before its result arrives.
            TestHost.waitFor(500) { false }
            // The gallery hands back the picture the person chose.
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = picture.path }))
            // Polls the server until the field being edited points at a different file than
            // before.
            TestHost.waitFor { onServer().let { if (row == R.id.ll_avatar) it.icon?.f != before.icon?.f else it.cover?.f != before.cover?.f } }
            val user = onServer()
            // The uploaded file is downloaded again and must match the picked picture exactly.
            assertArrayEquals(picture.readBytes(), fetch(if (row == R.id.ll_avatar) user.icon.f else user.cover.f))
        }
    }

    @Test
    fun birthdayAndKindergartenReachTheServerAndShow() {
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ll_birth).performClick()
        // The picker that opens is added last to the window's views, so last() picks it instead of
        // any earlier one.
        val picker = profile.window.decorView.allViews().filterIsInstance<DatePicker>().last()
        // Months count from zero, so (2019, 4, 20) is 20 May: the server stores "20190520" and the
        // screen shows "2019-05-20".
        picker.updateDate(2019, 4, 20)
        profile.window.decorView.allViews().last { it.id == R.id.tv_time_confirm }.performClick()
        TestHost.waitFor { onServer().birth == "20190520" }
        assertEquals("20190520", onServer().birth)

        profile.findViewById<View>(R.id.ll_kindergarten).performClick()
        // The kindergarten row starts a screen for a result; Robolectric records the request so
        // the test can play that screen.
        val request = shadowOf(profile).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(ModifyKindergartenActivity::class.java, request.intent).setup().get()
        LoginSteps.type(screen.findViewById(R.id.et_input), "阳光幼儿园")
        screen.laidOut().tapText("保存")
        // Robolectric does not return results between activities by itself, so the edit screen's
        // result is handed to the profile screen here.
        shadowOf(profile).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        TestHost.waitFor { onServer().kindergarten == "阳光幼儿园" }
        assertEquals("阳光幼儿园", onServer().kindergarten)
        // The server accepting the change comes first; the profile screen then shows the same
        // kindergarten.
        TestHost.waitFor { profile.findViewById<TextView>(R.id.tv_kindergarten).text.toString() == "阳光幼儿园" }
        assertEquals("阳光幼儿园", profile.findViewById<TextView>(R.id.tv_kindergarten).text.toString())
        assertEquals("2019-05-20", profile.findViewById<TextView>(R.id.tv_birth).text.toString())
    }
}
