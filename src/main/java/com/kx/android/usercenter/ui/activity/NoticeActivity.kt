/*
 * Shows a paged list of notices with pull-to-refresh and automatic load-more, asking the presenter
 * for one page at a time and taking results in showList. The page counter and the
 * isRefresh/isLoadMore flags are shared state: onRefresh and onLoadMore set them before a request,
 * and showList reads them to choose between replacing and appending rows and to set the load-more
 * state. Errors mark load-more as failed, and hideLoading stops the refresh spinner.
 */
package com.kx.android.usercenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.NoticeAdapter
import com.kx.android.usercenter.contract.MessageListContract
import com.kx.android.usercenter.databinding.ActivityNoticeBinding
import com.kx.android.usercenter.presenter.MessageListPresenter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil

/**
 * 通知
 */
class NoticeActivity :
    BaseMvpActivity<ActivityNoticeBinding, MessageListPresenter>(),
    MessageListContract.View, OnItemClickListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Index of the next page to request; starts at 0 and rises by one for each non-empty page
     * shown.
     */
    private var page: Int = 0

    private var isLoadMore: Boolean = false
    private var isRefresh: Boolean = false

    private lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Rows gathered across pages; the adapter is reset to this whole list each time rows change.
     */
    private val list = ArrayList<MessageList.DataBean.NoticeListBean>()
    private val adapter: NoticeAdapter = NoticeAdapter()
    /**
     * Passed unchanged as the type argument of every list request.
     */
    private val noticeType = 4

    override fun init() {
        setWhiteStatusBar()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.setOnItemClickListener(this)

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        // With isEnableLoadMoreIfNotFullPage set, load-more can fire even when the first page
        // doesn't fill the screen.
        loadMoreModule = adapter.loadMoreModule.apply {
            setOnLoadMoreListener(this@NoticeActivity)
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
        }
        presenter.getMessageList(noticeType, page)
    }

    override fun initBinding(): ActivityNoticeBinding {
        return ActivityNoticeBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MessageListPresenter {
        return MessageListPresenter()
    }

    override fun showList(data: List<MessageList.DataBean.NoticeListBean>, canLoadMore: Boolean) {
        // Old rows are dropped only when the refresh result arrives, not in onRefresh, and
        // load-more is re-enabled after any earlier loadMoreEnd.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        // An empty page ends paging and hides the load-more footer; page is not advanced in this
        // case.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // Example: after the first non-empty page, page becomes 1, so the next onLoadMore requests
        // page 1.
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
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onRefresh() {
        page = 0
        isRefresh = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
