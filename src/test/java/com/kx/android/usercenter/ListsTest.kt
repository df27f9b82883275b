/*
 * Checks the user centre's list screens: follows and fans, favourites with removal, and read-along
 * picture books. Each screen is built with Robolectric and filled from the in-process server, so
 * checks wait for a piece of text to appear. Favourites are first added through ApiRequester, then
 * removed through the screen's menu. The removal is checked both on a reopened screen and in the
 * server's own list.
 */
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
import com.kx.android.diary.DiaryTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.kx.android.laidOut
import com.kx.android.tapText
import com.kx.android.findText

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @Before
    fun setUp() {
        TestHost.start()
    }

    private fun waitForText(activity: android.app.Activity, text: String): View? {
        // The list loads asynchronously, so the view tree is searched again until the text
        // appears.
        TestHost.waitFor { activity.laidOut().findText(text) != null }
        return activity.laidOut().findText(text)
    }

    @Test
    fun myFollowsAndMyFansAreListed() {
        TestHost.login()
        val follows = Robolectric.buildActivity(FollowActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        // The type extra picks the first page: type 1 opens page 0 (follows) and type 2 opens page
        // 1 (fans).
        assertEquals(0, follows.findViewById<ViewPager>(R.id.vp_container).currentItem)
        assertNotNull(waitForText(follows, "小红"))
        val fans = Robolectric.buildActivity(FollowActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        assertEquals(1, fans.findViewById<ViewPager>(R.id.vp_container).currentItem)
        assertNotNull(waitForText(fans, "小红"))
    }

    /**
     * Adds one favourite through the app's own request path and waits until the server answers.
     */
    private fun collect(seq: Int) {
        var added: BaseResult? = null
        ApiRequester.INSTANCE.addCollection(this, CollectionParams(1, seq, 0), object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>) {
                added = response.body()
            }

            // A refused favourite fails the test at once instead of leaving waitFor to wait on it.
            override fun onError(code: Int, msg: String?) = throw AssertionError(msg)
        })
        TestHost.waitFor { added != null }
    }

    /**
     * The server's favourites as raw text, fetched straight from it and bypassing the screen; a
     * page size of 100 covers everything this test adds.
     */
    private fun serverFavourites() = DiaryTestSupport.post("user/collection/opus/get", """{"opusType":1,"pageStart":0,"pageSize":100}""")

    @Test
    fun myFavouritesAreListedAndOneIsRemovedThroughItsMenu() {
        // A freshly registered user starts with no favourites, so only the two added next can
        // show.
        LoginSteps.register()
        collect(101)
        collect(102)
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        // Both added favourites appear on page 1 of this screen, so that page is selected before
        // searching.
        activity.findViewById<ViewPager>(R.id.vp_container).currentItem = 1
        assertNotNull(waitForText(activity, "小兔子乖乖"))
        // The title's parent is its row, and each row has its own edit icon, so this opens the
        // menu of that favourite only.
        val row = waitForText(activity, "三只小猪")!!.parent as View
        row.findViewById<View>(R.id.iv_edit).performClick()
        activity.laidOut().tapText("取消收藏")
        activity.laidOut().tapText("确定")
        // The row goes away once the server confirms the removal, not on the tap itself.
        TestHost.waitFor { activity.laidOut().findText("三只小猪") == null }
        assertNull(activity.laidOut().findText("三只小猪"))

        // Reopened, the list comes from the server again: the other favourite is back, the removed one is not.
        val reopened = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        reopened.findViewById<ViewPager>(R.id.vp_container).currentItem = 1
        assertNotNull(waitForText(reopened, "小兔子乖乖"))
        assertNull(reopened.laidOut().findText("三只小猪"))
        assertTrue(serverFavourites().contains("小兔子乖乖"))
        assertFalse(serverFavourites().contains("三只小猪"))
    }

    @Test
    fun myReadAlongPictureBooksAreListed() {
        // Logs in as an existing account on the server that already has a read-along book.
        TestHost.login("13800000002", "abcdef")
        val activity = Robolectric.buildActivity(MyComicBookActivity::class.java).setup().get()
        assertNotNull(waitForText(activity, "小熊过河"))
    }
}
