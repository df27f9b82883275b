/*
 * Shows a paged, swipe-refreshable list of users, fans by default or another list chosen by the
 * "type" argument, optionally for the user given by "userId". initView reads the arguments and
 * wires the RecyclerView, refresh and load-more listeners. lazyInit asks FollowPresenter for the
 * first page. The presenter answers through showList, which appends to the shared list and
 * advances page. onRefresh and onLoadMore set flags that showList consumes to reset the list or
 * finish the load-more state.
 */
package com.kx.android.usercenter.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.me.FollowBean
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.FanListAdapter
import com.kx.android.usercenter.contract.FollowContract
import com.kx.android.usercenter.presenter.FollowPresenter
import com.kx.android.usercenter.ui.activity.UserProfileActivity
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil

import org.jetbrains.anko.startActivity

/**
 * @description: 关注/粉丝页面
 */
class FollowFragment : BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, FollowPresenter>(R.layout.item_recyclerview_with_refresh),
    FollowContract.View, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    private val adapter: FanListAdapter by lazy { FanListAdapter() }
    private val list = mutableListOf<FollowBean.DataBean.UserListBean>()
    /**
     * Next page index to request; it grows only when showList receives non-empty data.
     */
    private var page = 0
    private var type = FollowContract.TYPE_LIST_FANS
    private var userId: Int? = null
    private var isFromMessageCenter = false
    private var isLoadMore = false
    private var isRefresh = false
    private lateinit var loadMoreModule: BaseLoadMoreModule

    private fun initArguments() {
        arguments?.run {
            type = getInt("type", FollowContract.TYPE_LIST_FANS)
            userId = getInt("userId", 0)
            // 0 means no user was passed
            if (userId == 0) {
                userId = null
            }
        }
        // A null tag is treated as an empty string, so it never matches.
        isFromMessageCenter = (tag ?: "") == "MessageCenterFragment"
    }

    override fun initBinding(view: View): ItemRecyclerviewWithRefreshBinding {
        return ItemRecyclerviewWithRefreshBinding.bind(view)
    }

    override fun initView() {
        initArguments()
        with(binding.rvContent) {
            layoutManager = LinearLayoutManager(this@FollowFragment.context)
            adapter = this@FollowFragment.adapter.apply {
                isFromMessageCenter = this@FollowFragment.isFromMessageCenter
                addChildClickViewIds(R.id.tv_follow)
                setOnItemChildClickListener(this@FollowFragment)
                setOnItemClickListener(this@FollowFragment)
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.refresh.apply {
            setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
            setOnRefreshListener(this@FollowFragment)
        }

        // loadMoreModule is lateinit, so this must run before onLoadingError or showList touch it;
        // loading also triggers when the first page does not fill the screen.
        loadMoreModule = adapter.loadMoreModule.apply {
            setOnLoadMoreListener(this@FollowFragment)
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
        }
    }

    override fun lazyInit() {
        // The first request uses page 0, because page has not been advanced yet.
        presenter.getList(type, userId, page)
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Every loading error marks load-more as failed, including errors from the first load or a
        // refresh.
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun createPresenter(): FollowPresenter = FollowPresenter()

    override fun showList(data: List<FollowBean.DataBean.UserListBean>) {
        // A refresh empties the list and re-enables load-more before the new data is appended, so
        // after a refresh that returns data, page ends at 1.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        // An empty response leaves page unchanged and ends load-more, so no further pages are
        // requested.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }

        // For example, a first response of 20 users sets page to 1, so the next onLoadMore
        // requests page 1.
        page++
        list.addAll(data)
        adapter.setList(list)
        // Only responses to onLoadMore complete the load-more state; the first load and refreshes
        // skip this step.
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getList(type, userId, page)
    }

    override fun onRefresh() {
        page = 0
        isRefresh = true
        presenter.getList(type, userId, page)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Nothing changes unless DataOperation.doOrLogin(true, true) returns true.
        if (!DataOperation.doOrLogin(true, true)) {
            return
        }
        // Flags swap in pairs, 0↔2 and 1↔3. The local flag is updated before the request and is
        // not reverted here. For example, flag 1 becomes 3 and calls followUser(id, 1). Any other
        // value leaves the item unchanged but still refreshes the row.
        when (list[position].followFlag) {
            0 -> {
                list[position].followFlag = 2
                presenter.followUser(list[position].id, 0)
            }
            1 -> {
                list[position].followFlag = 3
                presenter.followUser(list[position].id, 1)
            }
            2 -> {
                list[position].followFlag = 0
                presenter.followUser(list[position].id, 1)
            }
            3 -> {
                list[position].followFlag = 1
                presenter.followUser(list[position].id, 0)
            }
        }
        // Change animations are disabled in initView, so the rebound row updates without one.
        adapter.notifyItemChanged(position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes list, which matches the adapter data because showList passes the
        // same list to setList.
        context?.startActivity<UserProfileActivity>("userId" to list[position].id)
    }
}
