/*
 * Shows the full list of one home-page column, passed in through the intent extra "data", and
 * picks an adapter and layout by the column's showMode. Columns flagged for random recommendation
 * show the entries already carried in the intent, with no paging, and pull-to-refresh only stops
 * the spinner. Other columns fetch pages from ColumnsPresenter, which answers through
 * showColumnList or onLoadingError. The fields list, page, isRefresh, isLoadMore and
 * loadMoreModule link the refresh, load-more and result callbacks, and every adapter update goes
 * through adapterSetList and setEmptyView, which branch on the same showMode as bindAdapter. A tap
 * logs an analytics event and opens a detail screen chosen by the item's opusType.
 */
package com.kx.android.home.ui.activity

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
import com.kx.android.home.databinding.ActivityColumnsBinding
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.android.home.presenter.ColumnsPresenter
import com.kx.android.home.ui.adapter.columns.ColumnAudioAdapter
import com.kx.android.home.ui.adapter.columns.ColumnComicAdapter
import com.kx.android.home.ui.adapter.columns.ColumnDiaryAdapter
import com.kx.android.home.ui.adapter.columns.ColumnSeriesAdapter
import com.kx.android.home.ui.adapter.columns.ColumnVideoAdapter
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.kx.baselibrary.view.VerticalItemDecoration
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the presenter's view and as its own listener for item taps, pull-to-refresh and
 * load-more; init and bindAdapter register these listeners.
 */
class ColumnsListActivity : BaseMvpActivity<ActivityColumnsBinding, ColumnsPresenter>(), ColumnsContract.View,
    OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in init only when the "data" extra has the expected type. When it doesn't, none of
     * the setup runs, so no listener that reads this field gets registered.
     */
    private lateinit var data: HomeRecommend.DataBean.HomeColumnsBean

    //是否随机推荐
    private var isRandom: Boolean = false
    /**
     * bindAdapter creates at most one of these five adapters, chosen by showMode, and the others
     * stay null; the ?. calls elsewhere therefore reach only the adapter that exists.
     */
    private var comicAdapter: ColumnComicAdapter? = null
    private var videoAdapter: ColumnVideoAdapter? = null
    private var audioAdapter: ColumnAudioAdapter? = null
    private var seriesAdapter: ColumnSeriesAdapter? = null
    private var diaryAdapter: ColumnDiaryAdapter? = null
    /**
     * Single backing list for whichever adapter is active; each update passes the whole list to
     * setList, not only the newest batch.
     */
    private val list: MutableList<ColumnListBean> = ArrayList()
    /**
     * Taken from data.opusColumn.id, sent with every page request and added to each click
     * analytics map as "columnid".
     */
    private var columnId: Int = 0
    /**
     * Number of the next page to request: it starts at 0 and rises by one after each accepted
     * batch, so after the first batch onLoadMore asks for page 1.
     */
    private var page: Int = 0
    /**
     * Set by onRefresh and read by showColumnList, which then clears the old items before adding
     * new ones; onLoadingError clears it as well.
     */
    private var isRefresh: Boolean = false
    /**
     * Set by onLoadMore so that showColumnList knows to call loadMoreComplete once the batch is
     * added.
     */
    private var isLoadMore: Boolean = false
    /**
     * Assigned only for non-random columns, so for random ones every loadMoreModule?. call below
     * does nothing.
     */
    private var loadMoreModule: BaseLoadMoreModule? = null

    override fun initBinding(): ActivityColumnsBinding = ActivityColumnsBinding.inflate(layoutInflater)

    override fun createPresenter(): ColumnsPresenter {
        return ColumnsPresenter()
    }

    /**
     * isRandom must be set before bindAdapter, which reads it to decide whether to attach
     * load-more; bindAdapter in turn must run before either data path, because both end in
     * adapterSetList and need the adapter.
     */
    override fun init() {
        setWhiteStatusBar()

        // The type check comes before the cast, so if the extra is missing or of another type the
        // whole block is skipped and no adapter or refresh listener is set.
        intent.getSerializableExtra("data")
            ?.takeIf { it is HomeRecommend.DataBean.HomeColumnsBean }
            ?.also { data = it as HomeRecommend.DataBean.HomeColumnsBean }
            ?.run {

                //显示title
                binding.titleBar.setTitleText(data.opusColumn.name)

                columnId = data.opusColumn.id

                //是否随机推荐，1-是
                isRandom = data.opusColumn.showRandom == 1

                bindAdapter()

                binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
                binding.refresh.setOnRefreshListener(this@ColumnsListActivity)
                if (isRandom) {
                    setupLocalData()
                } else {
                    // The spinner is turned on by hand because this first load does not come from
                    // a pull; hideLoading turns it off.
                    binding.refresh.isRefreshing = true
                    // page is still 0 here, so the first request is for page 0.
                    presenter.getColumnList(columnId, page)
                }
            }
    }

    /**
     * Wraps each opusList entry in a ColumnListBean; in random mode onItemClick reads fromHomeData
     * from these beans. An empty opusList leaves the list empty and the empty view shown, and no
     * further pages are ever requested.
     */
    private fun setupLocalData() {
        data.opusList
            .forEach {
                list.add(ColumnListBean(it))
            }
        adapterSetList()
        setEmptyView()
    }

    /**
     * Cases 1 and 2 give a two-column audio grid, 3 and 8 a three-column comic grid, 4 a linear
     * video list, 5 a linear series list and 6 a two-column diary grid. Any other showMode creates
     * no adapter, and adapterSetList and setEmptyView then do nothing.
     */
    private fun bindAdapter() {
        //展示样式，  展示方式：1-专辑，2-单集，3-漫剧（原创），4-短视频，5-图集-系列，6-图集-单期
        when (data.opusColumn.showMode) {
            1, 2 -> {
                audioAdapter = ColumnAudioAdapter()
                //非随机推荐绑定加载更多
                if (!isRandom) {
                    // Each branch repeats the same load-more setup: a listener, auto-loading, and
                    // loading even when the first page does not fill the screen.
                    loadMoreModule = audioAdapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule?.setOnLoadMoreListener(this)
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    }
                }

                val gridLayoutManager = GridLayoutManager(context, 2)
                // The load-more footer and the empty view span both columns so they take a full
                // row, while normal items take one cell; with 5 items, for example, the footer at
                // position 5 sits on its own row.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (audioAdapter!!.getItemViewType(position)) {
                            BaseQuickAdapter.LOAD_MORE_VIEW, BaseQuickAdapter.EMPTY_VIEW ->
                                2
                            else ->
                                1
                        }
                    }
                }
                binding.rvContent.adapter = audioAdapter
                binding.rvContent.layoutManager = gridLayoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(
                    GridSpacingItemDecoration(
                        2, space, false
                    )
                )
                audioAdapter?.setOnItemClickListener(this)
            }
            3, 8 -> {
                comicAdapter = ColumnComicAdapter()
                if (!isRandom) {
                    loadMoreModule = comicAdapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule?.setOnLoadMoreListener(this)
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    }
                }

                // The span count here is 3, so the footer and empty view return 3 to fill the
                // whole row.
                val layoutManager = GridLayoutManager(context, 3)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (comicAdapter!!.getItemViewType(position)) {
                            BaseQuickAdapter.LOAD_MORE_VIEW, BaseQuickAdapter.EMPTY_VIEW ->
                                3
                            else -> 1
                        }
                    }
                }
                binding.rvContent.adapter = comicAdapter
                binding.rvContent.layoutManager = layoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(
                    GridSpacingItemDecoration(3, space, true)
                )
                comicAdapter?.setOnItemClickListener(this)
            }
            4 -> {
                videoAdapter = ColumnVideoAdapter()
                if (!isRandom) {
                    loadMoreModule = videoAdapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule?.setOnLoadMoreListener(this)
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    }
                }

                binding.rvContent.adapter = videoAdapter
                binding.rvContent.layoutManager = LinearLayoutManager(context)
                // The linear branches add spacing only when the RecyclerView has no decoration
                // yet, which avoids stacking two spacers.
                if (binding.rvContent.itemDecorationCount == 0) {
                    val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                    binding.rvContent.addItemDecoration(VerticalItemDecoration(space))
                }

                videoAdapter?.setOnItemClickListener(this)
            }
            5 -> {
                seriesAdapter = ColumnSeriesAdapter()
                if (!isRandom) {
                    loadMoreModule = seriesAdapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule?.setOnLoadMoreListener(this)
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    }
                }

                binding.rvContent.adapter = seriesAdapter
                binding.rvContent.layoutManager = LinearLayoutManager(context)
                if (binding.rvContent.itemDecorationCount == 0) {
                    val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                    binding.rvContent.addItemDecoration(VerticalItemDecoration(space))
                }
                seriesAdapter?.setOnItemClickListener(this)
            }
            6 -> {
                diaryAdapter = ColumnDiaryAdapter()
                if (!isRandom) {
                    loadMoreModule = diaryAdapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule?.setOnLoadMoreListener(this)
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    }
                }

                val layoutManager = GridLayoutManager(context, 2)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (diaryAdapter!!.getItemViewType(position)) {
                            BaseQuickAdapter.LOAD_MORE_VIEW, BaseQuickAdapter.EMPTY_VIEW ->
                                2
                            else -> 1
                        }
                    }
                }
                binding.rvContent.adapter = diaryAdapter
                binding.rvContent.layoutManager = layoutManager
                val space = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
                binding.rvContent.addItemDecoration(GridSpacingItemDecoration(2, space, true))
                diaryAdapter?.setOnItemClickListener(this)
            }
        }
    }

    /**
     * Reads the tapped item from the adapter's own data, skipping anything that is not a
     * ColumnListBean. Random columns use fromHomeData and others use fromColumnData, and a null
     * source does nothing. Types 1 to 5 start a detail activity and type 6 posts an event; any
     * other opusType only logs the analytics event.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.data[position]
            .takeIf { it is ColumnListBean }
            ?.also {
                val bean = it as ColumnListBean
                if (isRandom) {
                    // 判断是否是随机推荐内容
                    bean.fromHomeData
                        ?.also {
                            Log.d("ColumnsListActivity", "onItemClick: ${it.opusType}")
                            // Both branches send the same event name and add the column id, so
                            // analytics cannot tell the two modes apart except through the opus
                            // fields.
                            val map = Analysis.getOpusInfo(it.opusType, it.opusSeq, it.opusTitle, isNeedDevice = true)
                            map["columnid"] = columnId.toString()
                            MobclickAgent.onEvent(context, "Home_recommend_moreOpus_click", map)
                            when (it.opusType) {
                                1 -> AnkoInternals.internalStartActivity(
                                    this, OpusDetailActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                2 -> AnkoInternals.internalStartActivity(
                                    this, VideoDetailActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                3 -> AnkoInternals.internalStartActivity(
                                    this, ComicDetailOriginalActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                // The series screen is the only one that also receives
                                // opusProperty.
                                4 -> AnkoInternals.internalStartActivity(
                                    this, SeriesDetailActivity::class.java, arrayOf(
                                        "seq" to it.opusSeq,
                                        "opusProperty" to it.opusProperty
                                    )
                                )
                                5 -> AnkoInternals.internalStartActivity(
                                    this, ComicDetailUserActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                // Diary details are not launched here; an IndexToActivityEvent
                                // carrying the seq is posted for another component to handle.
                                6 -> postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL, bundleOf("seq" to it.opusSeq)))
                            }
                        }
                } else {
                    bean.fromColumnData
                        ?.also {
                            Log.d("ColumnsListActivity", "onItemClick2: ${it.opusType}")
                            val map = Analysis.getOpusInfo(it.opusType, it.opusSeq, it.opusTitle, isNeedDevice = true)
                            map["columnid"] = columnId.toString()
                            MobclickAgent.onEvent(context, "Home_recommend_moreOpus_click", map)
                            when (it.opusType) {
                                1 -> AnkoInternals.internalStartActivity(
                                    this, OpusDetailActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                2 -> AnkoInternals.internalStartActivity(
                                    this, VideoDetailActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                3 -> AnkoInternals.internalStartActivity(
                                    this, ComicDetailOriginalActivity::class.java, arrayOf("seq" to it.opusSeq)
                                )
                                4 -> AnkoInternals.internalStartActivity(
                                    this, SeriesDetailActivity::class.java, arrayOf(
                                        "seq" to it.opusSeq,
                                        "opusProperty" to it.opusProperty
                                    )
                                )
                                // Unlike the random branch, type 5 here passes an extra "time" of
                                // 0 along with seq.
                                5 -> AnkoInternals.internalStartActivity(
                                    this, ComicDetailUserActivity::class.java, arrayOf(
                                        "seq" to it.opusSeq,
                                        "time" to 0
                                    )
                                )
                                6 -> postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL, bundleOf("seq" to it.opusSeq)))
                            }
                        }
                }
            }
    }

    /**
     * For a refresh, it first empties the list and the adapter, resets page to 0 and turns
     * load-more back on, since an earlier loadMoreEnd may have ended it. A batch is appended only
     * when it is non-empty and canLoadMore is true. For example, a refresh that returns 20 items
     * with canLoadMore true leaves page at 1 and the list at 20.
     */
    override fun showColumnList(data: List<ColumnListBean>, canLoadMore: Boolean) {

        if (isRefresh) {
            list.clear()
            adapterSetList()
            isRefresh = false
            page = 0
            loadMoreModule?.isEnableLoadMore = true
            loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        }

        if (data.isNotEmpty() && canLoadMore) {
            ++page
            list.addAll(data)
            adapterSetList()
            if (isLoadMore) {
                loadMoreModule?.loadMoreComplete()
                isLoadMore = false
            }
        } else {
            // Reached on an empty batch or when canLoadMore is false; the empty layout is set and
            // paging is marked finished until a refresh re-enables it.
            setEmptyView()
            loadMoreModule?.loadMoreEnd(true)
        }
    }

    /**
     * After the base handling, it drops any pending refresh flag so that the next successful
     * response is not treated as a refresh, and puts the load-more footer into its failed state.
     * For random columns the module is null and that call does nothing.
     */
    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        isRefresh = false
        loadMoreModule?.loadMoreFail()
    }

    /**
     * Uses the same showMode mapping as bindAdapter, so the empty layout goes to the adapter that
     * is actually attached.
     */
    private fun setEmptyView() {
        when (data.opusColumn.showMode) {
            1, 2 -> audioAdapter?.setEmptyView(R.layout.view_status_empty)
            3, 8 -> comicAdapter?.setEmptyView(R.layout.view_status_empty)
            4 -> videoAdapter?.setEmptyView(R.layout.view_status_empty)
            5 -> seriesAdapter?.setEmptyView(R.layout.view_status_empty)
            6 -> diaryAdapter?.setEmptyView(R.layout.view_status_empty)
        }
    }

    /**
     * Pushes the whole shared list to the active adapter; it is called after clearing as well as
     * after appending.
     */
    private fun adapterSetList() {
        //展示样式，  展示方式：1-专辑，2-单集，3-漫剧，4-短视频，5-图集-系列，6-图集-单期
        when (data.opusColumn.showMode) {
            1, 2 -> audioAdapter?.setList(list)
            3, 8 -> comicAdapter?.setList(list)
            4 -> videoAdapter?.setList(list)
            5 -> seriesAdapter?.setList(list)
            6 -> diaryAdapter?.setList(list)
        }
    }

    /**
     * Besides the base behaviour, it stops the swipe spinner started in init or by a pull.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    /**
     * Random columns have nothing to reload, so the spinner just stops. Otherwise page 0 is
     * requested directly, and the page field is reset only when showColumnList handles the
     * refreshed result.
     */
    override fun onRefresh() {
        if (isRandom) {
            binding.refresh.isRefreshing = false
        } else {
            isRefresh = true
            presenter.getColumnList(columnId, 0)
        }
    }

    /**
     * Requests the current value of page, which already points to the next page because
     * showColumnList increments it after each accepted batch.
     */
    override fun onLoadMore() {
        isLoadMore = true
        presenter.getColumnList(columnId, page)
    }
}
