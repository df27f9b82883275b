/*
 * Refreshable, paged list of comic works for one dramaId, loaded through ComicListPresenter
 * starting when lazyInit fires. The first load, pull-to-refresh and load-more all call getNewList
 * with the current page. showNewList merges the answer into list, and after each change list is
 * passed to the adapter, so adapter positions index it directly. The isRefresh and isLoadMore
 * flags tell showNewList which request it is answering, and hideLoading stops the refresh spinner.
 */
package com.kx.android.home.ui.fragment.comic

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.ComicListContract
import com.kx.android.home.presenter.ComicListPresenter
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.adapter.ComicOpusListAdapter
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil
import org.jetbrains.anko.startActivity

class ComicLatestFragment :
    BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, ComicListPresenter>(R.layout.item_recyclerview_with_refresh),
    OnLoadMoreListener,
    ComicListContract.View,
    OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var loadMoreModule: BaseLoadMoreModule
    private var page = 0
    private val list: MutableList<ComicListBean.DataBean.OpusListBean> = mutableListOf()
    private val adapter: ComicOpusListAdapter = ComicOpusListAdapter()

    private var dramaId = 0

    private var isLoadMore = false
    /**
     * Set by onRefresh so that the next showNewList drops the old items before adding the new
     * ones.
     */
    private var isRefresh = false

    override fun initBinding(view: View): ItemRecyclerviewWithRefreshBinding {
        return ItemRecyclerviewWithRefreshBinding.bind(view)
    }

    override fun initView() {

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)

        arguments?.let {
            dramaId = it.getInt("dramaId", 0)
        }

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        adapter.loadMoreModule.let {
            loadMoreModule = it
            it.setOnLoadMoreListener(this)
            it.isAutoLoadMore = true
            it.isEnableLoadMoreIfNotFullPage = true
        }

        adapter.setOnItemClickListener(this)
    }

    override fun lazyInit() {
        presenter.getNewList(dramaId, page)
    }

    override fun createPresenter(): ComicListPresenter {
        return ComicListPresenter()
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getNewList(dramaId, page)
    }

    override fun showNewList(data: List<ComicListBean.DataBean.OpusListBean>) {

        // The refresh reset runs before the empty check, so an empty refresh still clears the
        // list. Load-more is re-enabled because an earlier empty page may have ended it.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        if (data.isEmpty()) {
            // Empty answer: sets the empty-state layout and ends load-more with the footer hidden;
            // page is not advanced.
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        page++
        list.addAll(data)
        adapter.setList(list)
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun onLoadingError(type: Int, message: String) {
        super.onLoadingError(type, message)
        loadMoreModule.loadMoreFail()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context?.let {
            // list and the adapter hold the same items in the same order, so position maps
            // straight to the clicked work, whose opusSeq is passed as seq.
            it.startActivity<ComicDetailUserActivity>("seq" to list[position].opusSeq)
        }
    }

    override fun onRefresh() {
        // Restarts from page 0; the existing items stay visible until the answer arrives and
        // showNewList clears them.
        page = 0
        isRefresh = true
        presenter.getNewList(dramaId, page)
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }
}
