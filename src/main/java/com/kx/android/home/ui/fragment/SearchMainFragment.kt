/*
 * Shows the stored search history as wrapping rows of entries, lets the user clear it, and turns a
 * tapped entry into a DoSearchEvent. getSearchHistory reloads labelsHistory from
 * DataOperation.Search and hands it to historyAdapter. It runs once from initView and again on the
 * main thread whenever a RefreshSearchHistoryEvent is delivered. The clear button's visibility
 * follows whether labelsHistory holds any entries.
 */
package com.kx.android.home.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentSearchMainBinding
import com.kx.android.home.entity.event.DoSearchEvent
import com.kx.android.home.entity.history.RefreshSearchHistoryEvent
import com.kx.android.home.ui.adapter.search.SearchHistoryAdapter
import com.kx.android.repository.bean.history.SearchHistoryBean
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchMainFragment :
    BaseViewBindingFragment<FragmentSearchMainBinding>(R.layout.fragment_search_main),
    OnItemClickListener {
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    private val historyAdapter = SearchHistoryAdapter()
    /**
     * The single list given to historyAdapter; each reload or clear empties and refills this same
     * instance instead of creating a new one.
     */
    private val labelsHistory = arrayListOf<SearchHistoryBean>()


    override fun initBinding(v: View): FragmentSearchMainBinding {
        return FragmentSearchMainBinding.bind(v)
    }

    override fun initView() {
        // One tap hides the button, empties the on-screen list and clears the stored history.
        binding.ivClearSearch.setOnClickListener {
            binding.ivClearSearch.visibility = View.GONE
            labelsHistory.clear()
            DataOperation.Search.clearHistory()
            historyAdapter.setList(labelsHistory)
        }

        // ROW with WRAP lays entries left to right and moves them onto a new line when a row is
        // full, and vertical scrolling is turned off for this RecyclerView.
        val layoutManager = object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvHistory.adapter = historyAdapter
        binding.rvHistory.layoutManager = layoutManager
        binding.rvHistory.isNestedScrollingEnabled = false
        historyAdapter.setOnItemClickListener(this)
        getSearchHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSearchHistory(event: RefreshSearchHistoryEvent? = null) {
        val tempHistories = DataOperation.Search.getHistory()
        labelsHistory.clear()
        if (tempHistories.isNotEmpty()) {
            labelsHistory.addAll(tempHistories)
        }
        // The clear button is visible only when at least one history entry exists.
        binding.ivClearSearch.visibility = if (labelsHistory.isEmpty()) View.GONE else View.VISIBLE
        historyAdapter.setList(labelsHistory)
    }


    override fun lazyInit() {

    }


    /**
     * Only taps from the history adapter are handled; if getItem yields null, the DoSearchEvent
     * carries a null keyword.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is SearchHistoryAdapter) {
            val searchHistoryBean = adapter.getItem(position)
            postEvent(DoSearchEvent(searchHistoryBean?.keywords))
        }
    }


}
