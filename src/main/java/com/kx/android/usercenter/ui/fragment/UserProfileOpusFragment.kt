/*
 * Shows a user's published works in a paged vertical list and opens the matching detail screen
 * when one is tapped. initView wires the adapter and its load-more module, then asks the presenter
 * for the first page. Each later page is requested from onLoadMore with the same user id and the
 * running page counter. Results come back through showOpusList, which appends them to the shared
 * list and advances the page. onLoadingError marks the pending load-more as failed, and item
 * clicks read the same list the adapter was given, so positions line up.
 */
package com.kx.android.usercenter.ui.fragment

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.android.usercenter.R
import com.kx.android.usercenter.UserProfileOpusAdapter
import com.kx.android.usercenter.contract.UserProfileOpusContract
import com.kx.android.usercenter.presenter.UserProfileOpusPresenter
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.mvp.BaseMvpFragment

class UserProfileOpusFragment : BaseMvpFragment<ItemRecyclerviewOnlyBinding, UserProfileOpusPresenter>(R.layout.item_recyclerview_only),
    UserProfileOpusContract.View, OnItemClickListener, OnLoadMoreListener {
    private val adapter = UserProfileOpusAdapter()
    /**
     * Accumulates every non-empty page received and is the data source for both the adapter and
     * click handling.
     */
    private val list = mutableListOf<UserProfileOpusBean.DataBean.OpusListBean>()
    /**
     * Next page to request. It starts at 0 and only advances after a non-empty page arrives, so
     * after a failed or empty response the same page is asked for again.
     */
    private var page = 0
    /**
     * Null means the current user's own works; otherwise it holds the id passed in the arguments.
     */
    private var searchUserId: Int? = 0
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Set while a load-more request is pending, so showOpusList knows it must close the load-more
     * state.
     */
    private var isLoadMore=false
    override fun initBinding(view: View): ItemRecyclerviewOnlyBinding = ItemRecyclerviewOnlyBinding.bind(view)

    override fun createPresenter(): UserProfileOpusPresenter = UserProfileOpusPresenter()

    override fun initView() {
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvContent.adapter = adapter
        adapter.setOnItemClickListener(this)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Together with the next line, this calls onLoadMore when the end of the list is reached,
        // even if the first page does not fill the screen.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        // With no arguments, no initial request is made. isMyself defaults to true, so userId is
        // used only when isMyself is explicitly false; for example, userId 42 with isMyself false
        // requests the works of 42 from page 0.
        arguments?.let {
            searchUserId = it.getInt("userId", 0)
            if (it.getBoolean("isMyself", true)) {
                searchUserId = null
            }
            presenter.getOpusList(searchUserId, page)
        }
    }

    override fun lazyInit() {
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        loadMoreModule.loadMoreFail()
    }

    override fun onLoadMore() {
        Log.d("UserProfileOpusFragment", "----->  onLoadMore() called")
        isLoadMore=true
        presenter.getOpusList(searchUserId, page)
    }

    override fun showOpusList(data: List<UserProfileOpusBean.DataBean.OpusListBean>) {
        Log.d("UserProfileOpusFragment", "----->  showOpusList() called : data = $data")
        // An empty page means there is no more data. If nothing has been loaded yet, the first
        // decoration (the divider added in initView) is removed so the empty view shows without
        // it; otherwise a divider is restored if it is missing. The empty view is then set and
        // load-more is ended with its footer hidden.
        if (data.isEmpty()) {

            if (list.size == 0) {
                binding.rvContent.removeItemDecorationAt(0)
            } else {
                if (binding.rvContent.itemDecorationCount==0){
                    binding.rvContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                }
            }
            adapter.setEmptyView(R.layout.view_status_empty_small)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // The page advances only for non-empty results: a first response of 10 items to page 0
        // makes page 1, which the next onLoadMore requests.
        page++
        list.addAll(data)
        adapter.setList(list)
        if (isLoadMore){
            loadMoreModule.loadMoreComplete()
            isLoadMore=false
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatches by item type: 1 and 2 go to audio and video detail, 3 and 5 to comic detail
        // with the opus type added, and 6 to a single diary. Any other type does nothing.
        when (list[position].itemType) {
            1 -> {
                postEvent(IndexToActivityEvent(IndexToActivityEvent.AUDIO_DETAIL,bundleOf("seq" to list[position].opusSeq)))
            }
            2 -> {
                postEvent(IndexToActivityEvent(IndexToActivityEvent.VIDEO_DETAIL,bundleOf("seq" to list[position].opusSeq)))
            }
            3, 5 -> {
                postEvent(IndexToActivityEvent(IndexToActivityEvent.COMIC_DETAIL,bundleOf("seq" to list[position].opusSeq,"opusType" to list[position].opusType)))
            }
            6 -> {
                postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL,bundleOf("seq" to list[position].opusSeq,"isSingle" to true)))
            }

        }
    }
}
