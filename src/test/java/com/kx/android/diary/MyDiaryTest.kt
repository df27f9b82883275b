/*
 * Checks that the my-diary screen shows the same diaries, in the same order, as the server lists
 * for the logged-in user. It also checks that tapping a row starts the player at that row's
 * position, and that deleting a row through its option menu removes it from both the screen and
 * the server. Each run first publishes a diary of its own, so the test always has a row it may
 * delete. serverSeqs reads the server's list directly and rows reads the screen's adapter, so the
 * two can be compared seq by seq.
 */
package com.kx.android.diary

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.kx.android.Device
import com.kx.android.TestHost
import com.kx.android.diary.ui.my.MyDiaryActivity
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.PostDiaryBean
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import com.kx.android.tapText

/** My diaries: the user's list from the server, opening the player from the list, deleting one. */
@RunWith(RobolectricTestRunner::class)
class MyDiaryTest {

    /**
     * Runs before each test: starts the host, sets the device's media playback, and logs in so
     * that later calls carry that user's login.
     */
    @Before
    fun setUp() {
        TestHost.start()
        Device.playsMedia(3000)
        TestHost.login()
    }

    /** A one-page diary of the logged-in user, published through the app's API (as the publish screen sends it). */
    private fun publish(): Int {
        // The voice file holds 4096 zero bytes in the app's cache dir; only its presence and size
        // matter to the upload.
        val voice = File(RuntimeEnvironment.getApplication().cacheDir, "voice.m4a").apply { writeBytes(ByteArray(4096)) }
        val params = HttpParams()
        // One scene only, so the single file sent as record_0 is the only voice of the diary.
        params.put("p", """{"property":2,"date":1700700000,"weather":"多云","title":"要删的日记","arrayScene":[{"record":{"flag":3,"value":0}}]}""")
        params.put("record_0", voice)
        // The seq stays 0 until the success callback sets it, so the wait below ends only once the
        // server answers with a non-zero seq.
        var seq = 0
        ApiRequester.INSTANCE.postDiary(this, params, object : JsonCallback<PostDiaryBean>() {
            override fun onSuccess(response: Response<PostDiaryBean>) {
                seq = response.body().data.opusInfo.seq
            }

            override fun onError(code: Int, msg: String?) {
                throw AssertionError(msg)
            }
        })
        TestHost.waitFor { seq != 0 }
        return seq
    }

    /**
     * Reads the first page of up to 100 diaries straight from the server and keeps only each
     * entry's opusInfo.seq, in the server's order.
     */
    private fun serverSeqs() = JsonParser.parseString(DiaryTestSupport.post("user/diary/diaryList", """{"pageStart":0,"pageSize":100}"""))
        .asJsonObject.getAsJsonObject("data").getAsJsonArray("opusDiarys").map { it.asJsonObject.getAsJsonObject("opusInfo").get("seq").asInt }

    /**
     * Keeps only the adapter's diary beans, so an item of any other type in the list is left out
     * of the comparison.
     */
    private fun rows(a: MyDiaryActivity): List<DiaryDetailBean.DataBean.OpusDiarysBean> =
        (a.findViewById<RecyclerView>(R.id.rv_content).adapter as BaseQuickAdapter<*, *>).data.filterIsInstance<DiaryDetailBean.DataBean.OpusDiarysBean>()

    @Test
    fun theListOpensTheTappedDiaryAndADeletedDiaryLeavesTheServer() {
        // The diary is published before the screen opens, so the screen's first load can already
        // include it.
        val mine = publish()
        val a = Robolectric.buildActivity(MyDiaryActivity::class.java).setup().get()
        TestHost.waitFor { rows(a).any { it.opusInfo.seq == mine } }
        // Exact list equality: the screen must match the server in both the seqs shown and their
        // order, not just contain the new diary.
        assertEquals(serverSeqs(), rows(a).map { it.opusInfo.seq })
        val list = a.findViewById<RecyclerView>(R.id.rv_content)

        // Tapping diary 601 opens the player on it.
        val at601 = rows(a).indexOfFirst { it.opusInfo.seq == 601 }
        // If seq 601 is not in the list, indexOfFirst gives -1, no view holder exists at that
        // position, and the !! fails the test.
        list.findViewHolderForAdapterPosition(at601)!!.itemView.performClick()
        val intent: Intent = shadowOf(a).nextStartedActivity
        assertEquals(DiaryPlayerActivity::class.java.name, intent.component!!.className)
        // The player receives the row's index in the list as "position", not the diary's seq.
        assertEquals(at601, intent.getIntExtra("position", -1))

        // Deleting the new diary.
        val atMine = rows(a).indexOfFirst { it.opusInfo.seq == mine }
        // The option icon inside the new diary's row opens the menu; "删除" and then "确定" are tapped
        // on the dialogs that follow.
        list.findViewHolderForAdapterPosition(atMine)!!.itemView.findViewById<View>(R.id.iv_option).performClick()
        a.window.decorView.tapText("删除")
        a.window.decorView.tapText("确定")
        // The screen's own list is checked first; the server's list is then polled separately,
        // because the two can update at different times.
        TestHost.waitFor { rows(a).none { it.opusInfo.seq == mine } }
        assertFalse(rows(a).any { it.opusInfo.seq == mine })
        TestHost.waitFor { mine !in serverSeqs() }
        assertFalse(mine in serverSeqs())
    }
}
