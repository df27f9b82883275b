/*
 * Shows a two-column, paged grid of diary opus items for the `property` passed in the arguments,
 * and loads each page through the presenter. Pull-to-refresh and load-more both call
 * `getColumnList` with the current page. The `isRefresh` and `isLoadMore` flags record which
 * request is pending, so `showColumnList` knows whether to reset or append to the shared list and
 * how to settle the load-more footer. Tapping an item logs an analytics event and opens the
 * player, and a `HomeIndexEvent` scrolls the resumed grid back to the top.
 */
package com.kx.android.diary.ui.home

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.diary.R
import com.kx.android.diary.contract.DiaryColumnContract
import com.kx.android.diary.presenter.DiaryColumnPresenter
import com.kx.android.diary.ui.DiaryHomeColumnAdapter
import com.kx.android.diary.ui.RefreshBannerEvent
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.android.repository.bean.event.HomeIndexEvent
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class DiaryColumnFragment :
    BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, DiaryColumnPresenter>(R.layout.item_recyclerview_with_refresh),
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener,
    DiaryColumnContract.View,
    OnItemClickListener {

    private var property = 0

    /**
     * Next page index to request. It starts at 0 and rises by one after each non-empty response,
     * so after two loaded pages a load-more asks for page 2.
     */
    private var page = 0
    /**
     * Set by `onRefresh` and cleared in `showColumnList`, which then empties the list before
     * adding the new page.
     */
    private var isRefresh = false
    private var isLoadMore = false
    /**
     * Backs the adapter. `onItemClick` indexes into it by adapter position, so it must hold the
     * same items in the same order.
     */
    private val list = ArrayList<DiaryColumnBean.DataBean.OpusListBean>()
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private val adapter = DiaryHomeColumnAdapter()

    override fun initBinding(view: View) = ItemRecyclerviewWithRefreshBinding.bind(view)

    override fun initView() {
        property = arguments?.getInt("property", 0) ?: 0
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Empty and load-more rows span the whole width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // In the 2-span grid, returning 2 gives the row the full width, and returning 1 puts
            // two ordinary items side by side.
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter.getItemViewType(position)
                return if ((itemViewType == BaseQuickAdapter.EMPTY_VIEW || itemViewType == BaseQuickAdapter.LOAD_MORE_VIEW)) {
                    2
                } else {
                    1
                }
            }
        }
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = gridLayoutManager
        adapter.setOnItemClickListener(this)
        val dimensionPixelOffset = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
        val gridSpacingItemDecoration =
            GridSpacingItemDecoration(2, dimensionPixelOffset, false)
        binding.rvContent.addItemDecoration(gridSpacingItemDecoration)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Auto load-more fires near the end of the list, and the not-full-page option still allows
        // it when the first page does not fill the screen.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    override fun lazyInit() {
        // Shows the spinner for the first load; `hideLoading` turns it off.
        binding.refresh.isRefreshing = true
        presenter.getColumnList(property, page)
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Any loading error marks the load-more footer as failed.
        loadMoreModule.loadMoreFail()
    }

    override fun showColumnList(data: List<DiaryColumnBean.DataBean.OpusListBean>) {
        // A refreshed response replaces old items. `page` returns to 0 so the increment below
        // makes it 1, and load-more is turned back on in case `loadMoreEnd` turned it off.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        if (data.isEmpty()) {
            // An empty page ends loading, and `page` is not advanced.
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }

        page++
        list.addAll(data)
        adapter.setList(list)
        // Only a load-more request settles the footer; refresh and initial loads skip this.
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the pull-to-refresh spinner once the request ends.
        binding.refresh.isRefreshing = false
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getColumnList(property, page)
    }

    override fun onRefresh() {
        // Old items stay on screen until the response arrives and `showColumnList` clears them.
        page = 0
        isRefresh = true
        presenter.getColumnList(property, page)
        // A refresh also asks the banner to reload.
        postEvent(RefreshBannerEvent())
    }

    override fun createPresenter(): DiaryColumnPresenter = DiaryColumnPresenter()

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = list[position]
        val event = Analysis.getOpusInfo(
            bean.opusType,
            bean.opusSeq,
            null,
            bean.userInfo.id,
            bean.userInfo.name
        )
        MobclickAgent.onEvent(context, "Diary_opus_click",event)
        // Opens the player for the tapped opus, passed under the key "seq".
        context?.startActivity<DiaryPlayerActivity>("seq" to bean.opusSeq)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun top(event: HomeIndexEvent) {
        // Only the resumed fragment reacts, so hidden pages keep their scroll position.
        if (isResumed) {
            val distance = DisplayUtil.getRecyclerViewDistance(binding.rvContent, 0)
            // If the grid is scrolled more than five screen heights, it jumps to the top at once
            // rather than smooth-scrolling the whole distance.
            if (distance > DisplayUtil.getDisplayHeight() * 5) {
                binding.rvContent.scrollToPosition(0)
            } else {
                binding.rvContent.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Returns true to turn on event bus registration, which `top` needs to receive
     * `HomeIndexEvent`.
     */
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }
}
