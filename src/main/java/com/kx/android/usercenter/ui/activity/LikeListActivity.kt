/*
 * Shows a paged, pull-to-refresh list of like notifications fetched through MessageListPresenter,
 * and turns taps into navigation events. onRefresh and onLoadMore only set a flag and call the
 * presenter with the current page. The presenter answers through showList, onLoadingError and
 * hideLoading, and showList reads the flags to decide whether to clear the list, advance page and
 * close the load-more footer. The list field holds the shown items, and both click handlers index
 * into it by adapter position.
 */
package com.kx.android.usercenter.ui.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.LikeListAdapter
import com.kx.android.usercenter.contract.MessageListContract
import com.kx.android.usercenter.databinding.ActivityLikeListBinding
import com.kx.android.usercenter.presenter.MessageListPresenter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil

class LikeListActivity :
    BaseMvpActivity<ActivityLikeListBinding, MessageListPresenter>(),
    MessageListContract.View,
    OnLoadMoreListener,
    OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnItemChildClickListener {

    /**
     * Index of the next page to request; starts at 0 and advances only when a page comes back
     * non-empty.
     */
    private var page = 0

    /**
     * Set by onLoadMore so that showList knows to close the load-more footer after appending.
     */
    private var isLoadMore = false

    private lateinit var loadMoreModule: BaseLoadMoreModule

    private val list = arrayListOf<MessageList.DataBean.NoticeListBean>()

    /**
     * Set by onRefresh so that the next showList drops old items before appending the new first
     * page.
     */
    private var isRefresh = false

    private val adapter: LikeListAdapter by lazy {
        LikeListAdapter()
    }

    /**
     * Notice type sent with every request from this screen.
     */
    private val noticeType: Int = 2

    override fun init() {
        setWhiteStatusBar()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        // Captured here before its listener and flags are set; showList and onLoadingError both
        // rely on it being initialized by this point.
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // The first request asks for page 0.
        presenter.getMessageList(noticeType, page)
    }

    override fun initBinding(): ActivityLikeListBinding =
        ActivityLikeListBinding.inflate(layoutInflater)

    override fun createPresenter(): MessageListPresenter = MessageListPresenter()

    override fun showList(data: List<MessageList.DataBean.NoticeListBean>, canLoadMore: Boolean) {
        // Refresh path: empties the list and re-enables load-more, which an earlier empty page may
        // have ended, then falls through to append the new page.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page shows the empty layout and ends load-more, and page is not advanced.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // Example: after a first page of 10 items page becomes 1, so the next onLoadMore requests
        // page 1; after a refresh reply it is back to 1.
        page++
        list.addAll(data)
        adapter.setList(list)

        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Marks the load-more footer as failed so the user can trigger it again.
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the swipe spinner, whether or not the request came from a refresh.
        binding.refresh.isRefreshing = false
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onRefresh() {
        // Reset here and again in showList; the old items stay visible until the reply arrives.
        page = 0
        isRefresh = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Route to the detail page matching the liked item's opus type
        when (list[position].opusType) {
            1 -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.AUDIO_DETAIL,
                        bundleOf("seq" to list[position].opusSeq)
                    )
                )
            }
            2 -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.VIDEO_DETAIL,
                        bundleOf("seq" to list[position].opusSeq)
                    )
                )
            }
            // Types 3 and 5 share one detail page, so opusType is passed along; any type not
            // listed here posts nothing.
            3, 5 -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.COMIC_DETAIL,
                        bundleOf(
                            "seq" to list[position].opusSeq,
                            "opusType" to list[position].opusType
                        )
                    )
                )
            }
            6 -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.DIARY_DETAIL,
                        bundleOf("seq" to list[position].opusSeq)
                    )
                )
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Fires for whichever child views the adapter registers, and opens the profile of the
        // item's formUserId.
        postEvent(
            IndexToActivityEvent(
                IndexToActivityEvent.USER_PROFILE,
                bundleOf("userId" to list[position].formUserId)
            )
        )
    }

}
