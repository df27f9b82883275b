/*
 * Shows the items of one home-page column in a pull-to-refresh list that pages in more items as
 * the user scrolls. initView reads the column from the arguments and lets bindAdapter pick one
 * adapter and layout from its showMode. lazyInit, onRefresh and onLoadMore ask the presenter for
 * page `page` of `columnId`. The presenter answers through showColumnList, which uses the
 * isRefresh/isLoadMore flags to merge the result into the shared `list` and push it to the active
 * adapter. Item taps send an analytics event and open a detail screen, and a HomeToTopEvent
 * scrolls the list back to the top.
 */
package com.kx.android.home.ui.fragment

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.ColumnsContract
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.android.home.entity.event.HomeToTopEvent
import com.kx.android.home.presenter.ColumnsPresenter
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.adapter.columns.ColumnAudioAdapter
import com.kx.android.home.ui.adapter.columns.ColumnComicAdapter
import com.kx.android.home.ui.adapter.columns.ColumnDiaryAdapter
import com.kx.android.home.ui.adapter.columns.ColumnSeriesAdapter
import com.kx.android.home.ui.adapter.columns.ColumnVideoAdapter
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.HomeRecommend.DataBean.TopColumnsBean
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.kx.baselibrary.view.VerticalItemDecoration
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class ColumnsListFragment :
    BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, ColumnsPresenter>(R.layout.item_recyclerview_with_refresh)
    , SwipeRefreshLayout.OnRefreshListener
    , OnLoadMoreListener, OnItemClickListener, ColumnsContract.View {
    // Set only in initView, and only when the "data" argument is a TopColumnsBean; bindAdapter,
    // setEmptyView and adapterSetList all read showMode from it, so it must be set before any of
    // them run.
    private lateinit var data: TopColumnsBean
    // Only the adapter that matches showMode is created and the rest stay null; onItemClick
    // compares the clicked adapter against these fields to choose a destination.
    private var audioAdapter: ColumnAudioAdapter?=null
    private var comicAdapter: ColumnComicAdapter?=null
    private var videoAdapter: ColumnVideoAdapter?=null
    private var seriesAdapter: ColumnSeriesAdapter?=null
    private var diaryAdapter: ColumnDiaryAdapter?=null
    // Stays null for random columns or an unknown showMode, which turns every load-more call below
    // into a no-op.
    private var loadMoreModule: BaseLoadMoreModule?=null

    // Index of the next page to request: it starts at 0, goes back to 0 on refresh, and grows by
    // one for each page that showColumnList accepts.
    private var page = 0
    private var columnId = 0
    private var isRandom = false
    // Tells showColumnList that the next response comes from a pull-to-refresh, so the old items
    // must be cleared first.
    private var isRefresh = false
    // Tells showColumnList that the next response comes from a load-more, so the footer must be
    // marked complete.
    private var isLoadMore = false
    // Holds every page received so far; each setList call hands this whole list to the adapter,
    // not just the latest page.
    private var list: MutableList<ColumnListBean> = ArrayList()

    override fun createPresenter(): ColumnsPresenter {
        return ColumnsPresenter()
    }

    override fun initBinding(view: View): ItemRecyclerviewWithRefreshBinding {
        return ItemRecyclerviewWithRefreshBinding.bind(view)
    }
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // If the argument is missing or of another type, nothing is bound and the swipe listener
        // is never set.
        this@ColumnsListFragment.arguments?.getSerializable("data")?.let {
            if (it is TopColumnsBean)
            {
                data = it
                columnId= data.id
                isRandom= data.showRandom==1
                bindAdapter()
                binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
                binding.refresh.setOnRefreshListener(this)
            }
        }
    }

    /**
     * 绑定adapter
     */
    private fun bindAdapter() {
        // showMode picks the layout: 1 or 2 give an audio grid of 2 columns, 3 a comic grid of 3,
        // 4 a video list with spacing, 5 a plain series list and 6 a diary grid of 2. Any other
        // value creates no adapter.
        when (data.showMode) {
            1, 2 -> {
                audioAdapter = ColumnAudioAdapter()
                // Random columns get no load-more module, so they only ever show the first page
                // and the pages brought in by refresh.
                if (!isRandom) {
                    loadMoreModule = audioAdapter?.loadMoreModule
                    loadMoreModule?.let {
                        it.setOnLoadMoreListener(this)
                        it.isAutoLoadMore = true
                        // Load-more may fire even when the first page does not fill the screen.
                        it.isEnableLoadMoreIfNotFullPage = true
                    }
                }
                val gridLayoutManager = GridLayoutManager(context, 2)
                // The empty view and the load-more footer take the full row width; for example, in
                // this 2-column grid the footer gets span 2 and each normal item gets span 1.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = audioAdapter!!.getItemViewType(position)
                        return if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW) 2 else 1
                    }
                }
                binding.rvContent.adapter= audioAdapter
                binding.rvContent.layoutManager = gridLayoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(GridSpacingItemDecoration(2, space, true))
                audioAdapter?.setOnItemClickListener(this)
                return

            }
            3 -> {
                comicAdapter = ColumnComicAdapter()
                if (!isRandom) {
                    loadMoreModule = comicAdapter?.loadMoreModule
                    loadMoreModule?.let {
                        it.setOnLoadMoreListener(this)
                        it.isAutoLoadMore = true
                        it.isEnableLoadMoreIfNotFullPage = true
                    }
                }
                val gridLayoutManager = GridLayoutManager(context, 3)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = comicAdapter!!.getItemViewType(position)
                        return if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW) 3 else 1
                    }
                }
                binding.rvContent.adapter=comicAdapter
                binding.rvContent.layoutManager = gridLayoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(GridSpacingItemDecoration(3, space, true))
                comicAdapter?.setOnItemClickListener(this)
                return
            }
            4 -> {
                videoAdapter = ColumnVideoAdapter()
                if (!isRandom) {
                    loadMoreModule = videoAdapter?.loadMoreModule
                    loadMoreModule?.let {
                        it.setOnLoadMoreListener(this)
                        it.isAutoLoadMore = true
                        it.isEnableLoadMoreIfNotFullPage = true
                    }
                }
                binding.rvContent.adapter = videoAdapter
                binding.rvContent.layoutManager = LinearLayoutManager(context)
                // Unlike the grid branches, the divider is added only when the RecyclerView has
                // none, so a second bind does not stack spacing.
                if (binding.rvContent.itemDecorationCount == 0) {
                    val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                    binding.rvContent.addItemDecoration(VerticalItemDecoration(space))
                }
                videoAdapter?.setOnItemClickListener(this)
                return
            }
            5 -> {
                seriesAdapter = ColumnSeriesAdapter()
                if (!isRandom) {
                    loadMoreModule = seriesAdapter?.loadMoreModule
                    loadMoreModule?.let {
                        it.setOnLoadMoreListener(this)
                        it.isAutoLoadMore = true
                        it.isEnableLoadMoreIfNotFullPage = true
                    }
                }
                binding.rvContent.adapter = seriesAdapter
                binding.rvContent.layoutManager = LinearLayoutManager(context)
                seriesAdapter?.setOnItemClickListener(this)
                return
            }
            6 -> {
                diaryAdapter = ColumnDiaryAdapter()
                if (!isRandom) {
                    loadMoreModule = diaryAdapter?.loadMoreModule
                    loadMoreModule?.let {
                        it.setOnLoadMoreListener(this)
                        it.isAutoLoadMore = true
                        it.isEnableLoadMoreIfNotFullPage = true
                    }
                }
                val gridLayoutManager = GridLayoutManager(context, 2)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = diaryAdapter!!.getItemViewType(position)
                        return if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW) 2 else 1
                    }
                }
                binding.rvContent.adapter= diaryAdapter
                binding.rvContent.layoutManager = gridLayoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(GridSpacingItemDecoration(2, space, true))
                diaryAdapter?.setOnItemClickListener(this)
                return
            }
        }
    }

    // On first display the spinner is shown and page 0 is requested; hideLoading stops the spinner
    // again.
    override fun lazyInit() {
        binding.refresh.isRefreshing=true
        presenter.getColumnList(columnId,page)
    }

    override fun onRefresh() {
        // Going back to page 0 and setting isRefresh makes showColumnList throw away the old items
        // before it adds the fresh first page.
        page = 0
        isRefresh = true
        presenter.getColumnList(columnId,page)
    }

    override fun onLoadMore() {
        isLoadMore = true
        // `page` already points past the last accepted page, so after the first page (page = 1)
        // this asks for page 1.
        presenter.getColumnList(columnId,page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Log.d("ColumnsListFragment", "onItemClick: ")
        // The item is type-checked before the cast, so other item types are ignored.
        if (adapter.getItem(position) is ColumnListBean)
        {
            val item = adapter.getItem(position) as ColumnListBean
            // When fromColumnData is null, seq falls back to 0, title to an empty string and type
            // to 0, and the event and navigation still go ahead with those values.
            val opusSeq = item.fromColumnData?.opusSeq ?: 0
            val opusTitle = item.fromColumnData?.opusTitle ?: ""
            val opusType = item.fromColumnData?.opusType ?: 0

            //友盟统计
            // The analytics event carries the opus info plus the id of this column.
            val mHashMap = Analysis.getOpusInfo(opusType, opusSeq, opusTitle, isNeedDevice = true)
            mHashMap["columnid"] = columnId.toString()
            MobclickAgent.onEvent(context, "Home_column_opus_click", mHashMap)

            // opusType 4 always opens the series detail, whatever adapter was tapped; every other
            // type is routed by which adapter instance sent the click.
            if (opusType == 4)
            {
                context?.startActivity<SeriesDetailActivity>("seq" to opusSeq)
            }else if (adapter==audioAdapter)
            {
                context?.startActivity<OpusDetailActivity>("seq" to opusSeq)
            }else if (adapter==videoAdapter)
            {
                context?.startActivity<VideoDetailActivity>("seq" to opusSeq)
            }else if (adapter==seriesAdapter)
            {
                context?.startActivity<SeriesDetailActivity>("seq" to opusSeq)
            }else if (adapter==comicAdapter)
            {
                // Comic items open a screen only for opusType 3 or 5; any other type logs the
                // event but opens nothing.
                if (opusType==3)
                {
                    context?.startActivity<ComicDetailOriginalActivity>("seq" to opusSeq)
                }else if (opusType==5)
                {
                    context?.startActivity<ComicDetailUserActivity>("seq" to opusSeq)
                }
            }else if (adapter==diaryAdapter)
            {
                // Diary detail is not started here; an IndexToActivityEvent of type DIARY_DETAIL
                // with the seq in a bundle is posted for another component to handle.
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.DIARY_DETAIL,
                        bundleOf("seq" to opusSeq)
                    )
                )
            }
        }
    }

    /**
     * 展示列表
     */
    override fun showColumnList(data: List<ColumnListBean>, canLoadMore: Boolean) {
        // A refresh response first empties the list and the adapter, then turns load-more back on,
        // because loadMoreEnd may have switched it off on an earlier pass.
        if (isRefresh) {
            list.clear()
            adapterSetList()
            isRefresh = false
            page=0
            loadMoreModule?.isEnableLoadMore = true
            loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        }
        // Items are added only when the page is not empty and canLoadMore is true; then page goes
        // up by one (for example 0 to 1) and any pending load-more footer is marked complete.
        if (data.isNotEmpty() && canLoadMore) {
            page+=1
            list.addAll(data)
            adapterSetList()
            if (isLoadMore) {
                loadMoreModule?.loadMoreComplete()
                isLoadMore = false
            }
        } else {
            setEmptyView()
            // Otherwise the empty layout is attached and load-more is ended; passing true hides
            // the end-of-list footer.
            loadMoreModule?.loadMoreEnd(true)
        }
    }


    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Besides the base error handling, any pending load-more is marked as failed so the footer
        // leaves its loading state.
        loadMoreModule?.loadMoreFail()
    }

    /**
     * 设置空布局
     */
    private fun setEmptyView() {
        // Uses the same showMode mapping as bindAdapter, so only the adapter that was created gets
        // the empty layout.
        when (data.showMode) {
            1, 2 -> {
                audioAdapter?.setEmptyView(R.layout.view_status_empty)
            }
            3 -> {
                comicAdapter?.setEmptyView(R.layout.view_status_empty)
            }
            4 -> {
                videoAdapter?.setEmptyView(R.layout.view_status_empty)
            }
            5 -> {
                seriesAdapter?.setEmptyView(R.layout.view_status_empty)
            }
            6 -> {
                diaryAdapter?.setEmptyView(R.layout.view_status_empty)
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the spinner that lazyInit or the swipe gesture turned on, whichever way the
        // request ended.
        binding.refresh.isRefreshing=false
    }

    /**
     * adapter的适配器填充数据
     */
    private fun adapterSetList() {

        // Sends the shared list to whichever adapter bindAdapter created for this showMode; with
        // an unknown showMode nothing is updated.
        when (data.showMode) {
            1, 2 -> {
                audioAdapter?.setList(list)
            }
            3 -> {
                comicAdapter?.setList(list)
            }
            4 -> {
                videoAdapter?.setList(list)
            }
            5 -> {
                seriesAdapter?.setList(list)
            }
            6 -> {
                diaryAdapter?.setList(list)
            }
        }
    }

    // Delivered on the main thread, because shouldRegisterEventBus returns true and the fragment
    // is registered with EventBus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToTop(event: HomeToTopEvent) {
        // Only the resumed fragment reacts, so other column fragments that receive the same event
        // keep their scroll position.
        if (isResumed) {
            // Past five screen heights the list jumps straight to the top instead of animating;
            // for example, with a 2000 px display, a scroll distance of 12000 px is above 10000
            // and jumps, while 8000 px scrolls smoothly.
            if (DisplayUtil.getRecyclerViewDistance(binding.rvContent, 0) > DisplayUtil.getDisplayHeight() * 5) {
                binding.rvContent.scrollToPosition(0)
            } else {
                binding.rvContent.smoothScrollToPosition(0)
            }
        }
    }


}
