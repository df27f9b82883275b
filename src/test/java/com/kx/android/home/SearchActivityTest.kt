/*
 * Robolectric tests of search, each run after startHome(). The first test searches from
 * SearchActivity with the IME search action and waits for the result fragment's grouped list. It
 * checks the group headers and a result row, opens the users group's "more" page, then clears the
 * input and expects the keyword in the history list. The second test logs in, searches users in
 * SearchMoreActivity with type 5, and toggles a follow. It checks the new state again after a
 * fresh search, then sets the follow back on the server.
 */
package com.kx.android.home

import com.lzy.okgo.model.Response
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.ApiRequester
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.kx.android.TestHost
import com.kx.android.home.entity.search.SearchMoreUserItemBean
import com.kx.android.home.entity.search.SearchTitleBean
import com.kx.android.home.ui.activity.SearchActivity
import com.kx.android.home.ui.activity.SearchMoreActivity
import com.kx.android.home.ui.fragment.SearchMainFragment
import com.kx.android.home.ui.fragment.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kx.android.laidOut
import com.kx.android.texts

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        startHome()
    }


    @Test
    fun searchesOpusAndUsersKeepsTheHistoryAndOpensACategory() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.et_input)
        input.setText("小")
        // Sends the keyboard's search action as if the search key were pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // Looks the fragment up afresh on each call, since it is added only after the search runs
        // and removed when the input is cleared.
        val result = { activity.supportFragmentManager.findFragmentByTag("searchResultFragment") as SearchResultFragment? }
        // Kotlin's elvis operator binds tighter than the comparison, so a missing fragment, view
        // or adapter counts as 0 rows.
        TestHost.waitFor { result()?.view?.findViewById<RecyclerView>(R.id.rv_content)?.adapter?.itemCount ?: 0 > 0 }
        val rows = result()!!.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // The result list mixes SearchTitleBean group headers with the rows under them. Only the
        // headers are kept here.
        val titles = (rows.adapter as BaseBinderAdapter).data.filterIsInstance<SearchTitleBean>()
        assertTrue(titles.map { it.title }.containsAll(listOf("相关音频", "相关绘本", "相关用户")))
        assertTrue(rows.laidOut().texts().contains("小兔子乖乖"))

        // The header row of the users group carries the ll_more link that opens the full user
        // list.
        val users = (rows.adapter as BaseBinderAdapter).data.indexOfFirst { it is SearchTitleBean && it.title == "相关用户" }
        rows.findViewHolderForAdapterPosition(users)!!.itemView.findViewById<android.view.View>(R.id.ll_more).performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(SearchMoreActivity::class.java.name, more.component!!.className)
        // Type 5 is the extra that the second test passes to SearchMoreActivity for user results.
        assertEquals(5, more.getIntExtra("type", 0))

        // An empty input removes the result fragment and brings back the main fragment, whose
        // history should now hold the keyword searched above.
        input.setText("")
        TestHost.waitFor { activity.supportFragmentManager.findFragmentByTag("searchResultFragment") == null }
        val history = (activity.supportFragmentManager.findFragmentByTag("SearchMainFragment") as SearchMainFragment)
            .requireView().findViewById<RecyclerView>(R.id.rv_history).laidOut()
        assertTrue(history.texts().contains("小"))
    }

    @Test
    fun followsAUserFromTheUserResults() {
        // Logs in with the given credentials for this test instead of the default account.
        TestHost.login("13800000003", "officialpw")
        val intent = Intent().putExtra("keyword", "小").putExtra("type", 5)
        val activity = Robolectric.buildActivity(SearchMoreActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = rv.adapter as BaseBinderAdapter
        TestHost.waitFor { adapter.data.isNotEmpty() }
        // Every item is cast to SearchMoreUserItemBean, so the list is expected to hold only user
        // rows.
        val row = adapter.data.indexOfFirst { (it as SearchMoreUserItemBean).userListBean.id == 10001 }
        val before = (adapter.data[row] as SearchMoreUserItemBean).userListBean.isFollow
        rv.laidOut().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.tv_follow).performClick()
        // The follow button changes the row's state at once, before any later search.
        assertNotEquals(before, (adapter.data[row] as SearchMoreUserItemBean).userListBean.isFollow)

        // The server keeps it: the same search again shows the new state.
        TestHost.waitFor(2_000) { false }
        activity.findViewById<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestHost.waitFor { adapter.data.isNotEmpty() }
        val again = adapter.data.map { it as SearchMoreUserItemBean }.first { it.userListBean.id == 10001 }
        assertNotEquals(before, again.userListBean.isFollow)

        // Leave the server's follows as seeded: other tests rest on them.
        var restored = false
        // Sends the opposite of the new state for user 10001. Both callbacks set restored, so the
        // wait below ends even when the request fails.
        ApiRequester.INSTANCE.followUser(this, 10001, if (before == 0) 1 else 0, object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>) { restored = true }
            override fun onError(code: Int, error: String) { restored = true }
        })
        TestHost.waitFor { restored }
    }
}
