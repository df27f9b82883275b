/*
 * Fragment that lists comic works for one dramaId in a single RecyclerView, fetched page by page
 * through ComicListPresenter. In this class, getNewList is called only from the adapter's
 * load-more callback. The presenter answers through showNewList or onLoadingError. page and
 * isLoadMore carry state between these calls, so the page number moves forward only after a
 * non-empty answer arrives.
 */
package com.kx.android.home.ui.fragment.comic

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.ComicListContract
import com.kx.android.home.presenter.ComicListPresenter
import com.kx.android.home.ui.adapter.ComicOpusListAdapter
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.mvp.BaseMvpFragment

class ComicHotFragment :
    BaseMvpFragment<ItemRecyclerviewOnlyBinding, ComicListPresenter>(R.layout.item_recyclerview_only),
    OnLoadMoreListener,
    ComicListContract.View {

    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Zero-based index of the next page to request; after pages 0 and 1 both return items, it is
     * 2.
     */
    private var page = 0
    private val list: MutableList<ComicListBean.DataBean.OpusListBean> = mutableListOf()
    private val adapter: ComicOpusListAdapter = ComicOpusListAdapter()

    private var dramaId = 0

    private var isLoadMore = false

    override fun initBinding(view: View): ItemRecyclerviewOnlyBinding {
        return ItemRecyclerviewOnlyBinding.bind(view)
    }

    override fun initView() {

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

    }

    override fun lazyInit() {
    }

    override fun createPresenter(): ComicListPresenter {
        return ComicListPresenter()
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getNewList(dramaId, page)
    }

    override fun showNewList(data: List<ComicListBean.DataBean.OpusListBean>) {
        if (data.isEmpty()) {
            // An empty page means there is no more data, so the load-more footer is ended and
            // hidden, and page is left unchanged.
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
        // Marks the footer as failed so the user can retry; page was not incremented, so the retry
        // asks for the same page.
        loadMoreModule.loadMoreFail()
    }
}
