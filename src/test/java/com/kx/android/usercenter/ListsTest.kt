package com.kx.android.usercenter

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.kx.android.TestHost
import com.kx.android.login.LoginSteps
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.usercenter.ui.activity.FavoritesActivity
import com.kx.android.usercenter.ui.activity.FollowActivity
import com.kx.android.usercenter.ui.activity.MyComicBookActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @Before
    fun setUp() {
        LoginSteps.start()
    }

    private fun waitForText(activity: android.app.Activity, text: String): View? {
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(activity), text) != null }
        return UcSteps.findText(UcSteps.screen(activity), text)
    }

    @Test
    fun myFollowsAndMyFansAreListed() {
        LoginSteps.logIn()
        val follows = Robolectric.buildActivity(FollowActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        assertEquals(0, follows.findViewById<ViewPager>(R.id.vp_container).currentItem)
        assertNotNull(waitForText(follows, "小红"))
        val fans = Robolectric.buildActivity(FollowActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        assertEquals(1, fans.findViewById<ViewPager>(R.id.vp_container).currentItem)
        assertNotNull(waitForText(fans, "小红"))
    }

    @Test
    fun myFavouritePictureBooksAreListed() {
        LoginSteps.logIn()
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        assertNotNull(waitForText(activity, "小熊过河"))
    }

    @Test
    fun aFavouriteIsRemovedThroughItsMenu() {
        LoginSteps.register()
        var added: BaseResult? = null
        ApiRequester.INSTANCE.addCollection(this, CollectionParams(1, 102, 0), object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>) {
                added = response.body()
            }

            override fun onError(code: Int, msg: String?) {}
        })
        TestHost.waitFor { added != null }
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.vp_container).currentItem = 1
        val row = waitForText(activity, "三只小猪")!!.parent as View
        row.findViewById<View>(R.id.iv_edit).performClick()
        UcSteps.tapText(UcSteps.screen(activity), "取消收藏")
        UcSteps.tapText(UcSteps.screen(activity), "确定")
        TestHost.waitFor { UcSteps.findText(UcSteps.screen(activity), "三只小猪") == null }
        assertNull(UcSteps.findText(UcSteps.screen(activity), "三只小猪"))
        val reopened = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        reopened.findViewById<ViewPager>(R.id.vp_container).currentItem = 1
        TestHost.waitFor(3000) { false }
        assertNull(UcSteps.findText(UcSteps.screen(reopened), "三只小猪"))
    }

    @Test
    fun myReadAlongPictureBooksAreListed() {
        LoginSteps.logIn("13800000002", "abcdef")
        val activity = Robolectric.buildActivity(MyComicBookActivity::class.java).setup().get()
        assertNotNull(waitForText(activity, "小熊过河"))
    }
}
