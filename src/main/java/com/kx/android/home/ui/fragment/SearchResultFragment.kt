/*
 * Displays mixed search results for one keyword in a single list, where each result bean class is
 * drawn by its own item binder. The keyword first comes from the "keyword" argument;
 * SearchPresenter.search runs from lazyInit and again whenever a SearchEvent delivers a new
 * keyword. The presenter answers through showResult, which replaces the contents of list and
 * passes it to the adapter. Tapping a video or works item opens its detail screen with its
 * opusSeq. Tapping the ll_more view inside a title item opens SearchMoreActivity for that title's
 * keyword and type.
 */
package com.kx.android.home.ui.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.contract.SearchContract
import com.kx.android.home.entity.event.SearchEvent
import com.kx.android.home.entity.search.DividerBean
import com.kx.android.home.entity.search.SearchComicRecyclerViewBean
import com.kx.android.home.entity.search.SearchTitleBean
import com.kx.android.home.entity.search.SearchUserRecyclerViewBean
import com.kx.android.home.entity.search.SearchVideoItemBean
import com.kx.android.home.entity.search.SearchWorksItemBean
import com.kx.android.home.presenter.SearchPresenter
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SearchMoreActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.viewholder.search.DividerItemBinder
import com.kx.android.home.ui.viewholder.search.SearchAudioItemBinder
import com.kx.android.home.ui.viewholder.search.SearchComicRVBinder
import com.kx.android.home.ui.viewholder.search.SearchTitleItemBinder
import com.kx.android.home.ui.viewholder.search.SearchUserRVBinder
import com.kx.android.home.ui.viewholder.search.SearchVideoItemBinder
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class SearchResultFragment : BaseMvpFragment<ItemRecyclerviewOnlyBinding, SearchPresenter>(R.layout.item_recyclerview_only),
    OnItemClickListener, View.OnClickListener, SearchContract.View, OnItemChildClickListener {

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    private val adapter = BaseBinderAdapter()
    /**
     * Mirrors the adapter's data so onItemChildClick can look items up by position.
     */
    private val list = mutableListOf<Any>()
    /**
     * The latest searched term, replaced by each SearchEvent.
     */
    private var keyword: String = ""

    override fun initBinding(v: View): ItemRecyclerviewOnlyBinding {
        return ItemRecyclerviewOnlyBinding.bind(v)
    }

    override fun initView() {

        keyword = arguments?.getString("keyword").toString()
        Log.d("SearchResultFragment", "initView() called : keyword = $keyword")
        // Each result bean class is bound to exactly one binder; the null third argument passes no
        // DiffUtil item callback.
        adapter.addItemBinder(SearchTitleBean::class.java, SearchTitleItemBinder(),null)
        adapter.addItemBinder(DividerBean::class.java, DividerItemBinder(),null)
        adapter.addItemBinder(SearchWorksItemBean::class.java, SearchAudioItemBinder(),null)
        adapter.addItemBinder(SearchComicRecyclerViewBean::class.java, SearchComicRVBinder(),null)
        adapter.addItemBinder(SearchVideoItemBean::class.java, SearchVideoItemBinder(),null)
        adapter.addItemBinder(SearchUserRecyclerViewBean::class.java, SearchUserRVBinder(),null)
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        // Clicks on ll_more inside an item go to onItemChildClick instead of onItemClick.
        adapter.addChildClickViewIds(R.id.ll_more)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)

    }

    override fun lazyInit() {
        // The first search uses the keyword read from the arguments.
        presenter.search(keyword)
    }


    /**
     * Each SearchEvent overwrites keyword and runs a new search in this existing fragment, so
     * later item clicks use the new results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchEvent) {
        keyword = event.keyword
        Log.d("SearchResultFragment", "onSearchEvent() called with: keyword = ${event.keyword}")
        presenter.search(keyword)
    }

    override fun onClick(v: View) {

    }

    /**
     * The item's class picks the destination; both branches pass opusSeq as "seq". Titles,
     * dividers and the comic and user rows fall through and do nothing. context is null-checked
     * because a fragment not attached to a host has no context.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val searchResultItem = adapter.getItem(position)) {
            is SearchVideoItemBean -> {
                context?.let {
                    it.startActivity<VideoDetailActivity>("seq" to searchResultItem.videoListBean.opusSeq)
                }
            }
            is SearchWorksItemBean -> {
                context?.let {
                    it.startActivity<OpusDetailActivity>("seq" to searchResultItem.audioListBean.opusSeq)
                }
            }
        }
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun showResult(result: List<Any>) {
        // The new result fully replaces the old one instead of being appended.
        list.clear()
        list.addAll(result)
        adapter.setList(list)
        // view_status_empty is registered as the adapter's empty view, so a search with no results
        // shows it instead of a blank list.
        adapter.setEmptyView(R.layout.view_status_empty)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The lookup uses list, which holds the same items as the adapter because showResult fills
        // both. Only a SearchTitleBean's more button opens SearchMoreActivity, passing that
        // title's keyword and type.
        when (val searchResultItem = list[position]) {
            is SearchTitleBean -> {
                context?.let {
                    it.startActivity<SearchMoreActivity>("keyword" to searchResultItem.keyword, "type" to searchResultItem.type)
                }
            }
        }
    }
}
