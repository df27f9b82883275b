/*
 * Checks DataOperation's login state, the OkGo headers that follow it, and the comic history list.
 * Paper storage is set up and the user is logged out before each test, so nothing stored in one
 * test leaks into the next.
 */
package com.kx.android.repository

import org.robolectric.RuntimeEnvironment
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.utils.AppUtil
import com.lzy.okgo.OkGo
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataOperationTest {

    @Before
    fun setUp() {
        AppUtil.init(RuntimeEnvironment.getApplication())
        Paper.init(RuntimeEnvironment.getApplication())
        // Clears whatever an earlier test stored, so each test starts logged out.
        DataOperation.doLogout()
    }

    @Test
    fun loggedInWithAUserAndAnAuthAndTheHeadersFollow() {
        assertFalse(DataOperation.isLogin())
        DataOperation.saveUserAuth("secret")
        // An auth alone is not a login; isLogin also needs a stored user.
        assertFalse(DataOperation.isLogin())
        DataOperation.saveUserInfo(UserInfo().apply { id = 7; name = "小明" })
        assertTrue(DataOperation.isLogin())
        assertEquals("小明", DataOperation.getUserInfo()?.name)
        val headers = OkGo.getInstance().commonHeaders.headersMap
        // Saving the user puts its id and the auth into OkGo's common headers, so later requests
        // carry them without setting them again.
        assertEquals("7", headers["UserId"])
        assertEquals("secret", headers["UserAuth"])

        DataOperation.doLogout()
        assertFalse(DataOperation.isLogin())
        // Logout removes the auth header, but Platform stays because it does not depend on the
        // user.
        assertNull(OkGo.getInstance().commonHeaders.headersMap["UserAuth"])
        assertEquals("Android", OkGo.getInstance().commonHeaders.headersMap["Platform"])
    }

    private fun comic(seq: Int) = ComicDetails.DataBean.OpusPBDetailsBean().apply { opusInfo.seq = seq }

    @Test
    fun aComicSeenAgainMovesToTheFrontAndTheListKeepsTheNewest100() {
        // Newest first. Adding 1 to 100 gives [100…1]. Re-adding 50 moves it to the front with no
        // duplicate: [50, 100…51, 49…1]. Adding 101 makes 101 entries, so the oldest, 1, is
        // dropped and 2 is now last.
        val history = DataOperation.getComicHistory()
        (1..100).forEach { history.addComicHistory(comic(it)) }
        history.addComicHistory(comic(50))
        history.addComicHistory(comic(101))
        DataOperation.saveComicHistory(history)

        val saved: HistoryList = DataOperation.getComicHistory()
        // The list is read back after saving, so the cap and the order must both survive storage.
        assertEquals(HistoryList.MAX_SIZE, saved.comicList.size)
        assertEquals(listOf(101, 50, 100), saved.comicList.take(3).map { it.opusInfo.seq })
        assertEquals(2, saved.comicList.last.opusInfo.seq)
    }
}
