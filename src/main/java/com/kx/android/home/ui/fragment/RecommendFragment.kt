/*
 * Shows the home recommend tab as one vertically scrolling list: a header holding an auto-playing
 * banner and a nested list of column sections, followed by a two-column grid of extra works loaded
 * page by page. Column data arrives through the fragment arguments or a presenter callback, and
 * each time it is shown the fragment asks the presenter for a page of extra works. The presenter
 * answers through showRecommendMore, which appends results, advances the page counter and drives
 * the load-more footer, while the page, isLoadMore and isRefresh fields carry state between
 * request and reply. Banner taps send custom-scheme links to native detail screens and other links
 * to a web view, and an event bus message scrolls the list back to the top.
 */
package com.kx.android.home.ui.fragment

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.HomeContract
import com.kx.android.home.databinding.FragmentRecommendBinding
import com.kx.android.home.entity.event.HomeToTopEvent
import com.kx.android.home.entity.recommend.RecommendMoreTitleBean
import com.kx.android.home.entity.recommend.RecommendTitleBean
import com.kx.android.home.presenter.HomePresenter
import com.kx.android.home.ui.activity.ColumnsListActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.adapter.BannerAdapter
import com.kx.android.home.ui.adapter.recommend.RecommendMoreAdapter
import com.kx.android.home.ui.viewholder.recommend.HomeRVBinder
import com.kx.android.home.ui.viewholder.recommend.RecommendTitleItemBinder
import com.kx.android.home.ui.viewholder.recommend.RecommendTitleMoreBinder
import com.kx.android.repository.SchemeHelper
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.HomeRecommend.DataBean
import com.kx.android.repository.bean.home.HomeRecommend.DataBean.HomeColumnsBean
import com.kx.android.repository.bean.home.RecommendMore.DataBean.OpusListBean
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.ui.WebViewActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.kx.baselibrary.view.RecyclerViewWithHorizontal
import com.umeng.analytics.MobclickAgent
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view and as the listener for banner taps, section-title taps, grid item
 * taps, pull-to-refresh and load-more, so every user action and presenter reply lands in this
 * class.
 */
class RecommendFragment : BaseMvpFragment<FragmentRecommendBinding, HomePresenter>(R.layout.fragment_recommend), BannerViewPager.OnPageClickListener, OnItemChildClickListener,
    OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, HomeContract.View, OnItemClickListener {

    /**
     * Renders mixed rows by class, so every class placed in mainData needs one of the binders
     * registered in initView.
     */
    private val mainAdapter: MyBaseBinderAdapter = MyBaseBinderAdapter()
    /**
     * Rows in display order: a RecommendTitleBean per column, the column itself only when it has
     * works, and at most one trailing RecommendMoreTitleBean added by the first non-empty page of
     * extra works.
     */
    private val mainData: MutableList<Any> = mutableListOf()
    private val moreAdapter: RecommendMoreAdapter = RecommendMoreAdapter()
    /**
     * Accumulates every loaded page of extra works; grid item taps index into it by position.
     */
    private val moreItemList: MutableList<OpusListBean> = mutableListOf()
    private lateinit var bannerView: BannerViewPager<HomeRecommend.DataBean.BannerBean>
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Next page to request: starts at 0, rises by one after each non-empty reply and returns to 0
     * on refresh. Example: two non-empty replies take it from 0 to 1 to 2, so the next load-more
     * asks for page 2.
     */
    private var page = 0
    /**
     * Set while a load-more request is pending so that a non-empty reply closes the footer's
     * loading state.
     */
    private var isLoadMore = false
    /**
     * Set by pull-to-refresh so the next extra-works reply first wipes the old grid and re-enables
     * load-more.
     */
    private var isRefresh = false

    /**
     * Returning true subscribes the fragment so goToTop receives HomeToTopEvent.
     */
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun initBinding(view: View): FragmentRecommendBinding {
        return FragmentRecommendBinding.bind(view)
    }

    override fun initView() {
        binding.rvMore.layoutManager = GridLayoutManager(context, 2)
        val itemDecoration = GridSpacingItemDecoration(2, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp), false, RecyclerView.VERTICAL)
        binding.rvMore.addItemDecoration(itemDecoration)
        binding.rvMore.adapter = moreAdapter
        moreAdapter.setOnItemClickListener(this)

        // The header is inflated against rvMore without attaching, then handed to moreAdapter, so
        // the banner and column sections scroll with the grid as its first row.
        val header: View = layoutInflater.inflate(R.layout.header_recommend, binding.rvMore, false)
        bannerView = header.findViewById<BannerViewPager<HomeRecommend.DataBean.BannerBean>>(R.id.banner_view).apply {
            setAdapter(BannerAdapter())
            setAutoPlay(true)
            setLifecycleRegistry(lifecycle)
            // Page changes take 800 ms and autoplay advances every 5000 ms.
            setScrollDuration(800)
            setInterval(5000)
            setIndicatorStyle(2)
            setIndicatorSliderGap(DisplayUtil.getDimensionPixelOffset(R.dimen._4dp))
            setPageMargin(DisplayUtil.getDimensionPixelOffset(R.dimen._20dp))
            setIndicatorMargin(0, 0, 0, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp))
            setIndicatorSlideMode(4)//模式
            setIndicatorSliderRadius(DisplayUtil.getDimensionPixelOffset(R.dimen._2dp), DisplayUtil.getDimensionPixelOffset(R.dimen._6dp))//x 普通半径，y 播放半径
            setIndicatorSliderColor(DisplayUtil.getColor(android.R.color.darker_gray), DisplayUtil.getColor(R.color.color_text_theme))//普通颜色，选中颜色设置
            setOnPageClickListener(this@RecommendFragment)
            create()
        }
        header.findViewById<RecyclerViewWithHorizontal>(R.id.rv_content).apply {
            layoutManager = LinearLayoutManager(this@RecommendFragment.context)
            adapter = mainAdapter
        }
        moreAdapter.setHeaderView(header)

        // mainData may hold only these three classes.
        mainAdapter.addItemBinder(RecommendTitleBean::class.java, RecommendTitleItemBinder(), null)
        mainAdapter.addItemBinder(HomeColumnsBean::class.java, HomeRVBinder(), null)
        mainAdapter.addItemBinder(RecommendMoreTitleBean::class.java, RecommendTitleMoreBinder(), null)

        mainAdapter.setOnItemChildClickListener(this)
        // Only the ll_more view inside a row reports child clicks to onItemChildClick.
        mainAdapter.addChildClickViewIds(R.id.ll_more)
        loadMoreModule = moreAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Load-more fires automatically near the end of the grid, even when the loaded items do
        // not fill the screen.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        binding.refresh.apply {
            setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
            setOnRefreshListener(this@RecommendFragment)
        }
    }

    override fun lazyInit() {
        // A DataBean under "data" is rendered directly; any other value, or none, leaves the list
        // empty until a refresh.
        val data = arguments?.getSerializable("data")
        if (data is DataBean) {
            showMainData(data)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only RecommendTitleBean rows open the column list; taps on other row types are ignored.
        if (adapter.getItem(position) is RecommendTitleBean) {
            val data = adapter.getItem(position) as RecommendTitleBean
            startActivity(Intent(context, ColumnsListActivity::class.java).putExtra("data", data.d))
        }
    }

    override fun onPageClick(clickedView: View?, position: Int) {
        // Nothing happens when the tapped banner has no url; otherwise an analytics event with the
        // banner name is recorded before routing.
        bannerView.data[position]?.data?.url?.let {
            MobclickAgent.onEvent(context, "Home_ad_click", Analysis.generationMap(null, "Ad_title", bannerView.data[position]?.name))
            Log.d("RecommendFragment", "----->  onPageClick :$it")
            val uri = Uri.parse(it)
            // Links with the app's own scheme open native screens; everything else opens in
            // WebViewActivity.
            if (it.startsWith("kxkks://")) {
                //拦截APP广告链接
                when (SchemeHelper.getAction(uri)) {
                    "opus" -> {
                        Log.d("RecommendFragment", "----->  onPageClick : SchemeHelper.ACTION_OPEN_OPUS")
                        // Types 1 to 5 start a detail activity with the seq from the link, type 4
                        // also passing opusProperty; type 6 posts an IndexToActivityEvent carrying
                        // the seq in a bundle; any other type does nothing.
                        when (SchemeHelper.getOpusType(uri)) {
                            1 -> {
                                //原创 单图
                                context?.startActivity<OpusDetailActivity>("seq" to SchemeHelper.getOpusSeq(uri))
                            }
                            2 -> {
                                //原创 视频
                                context?.startActivity<VideoDetailActivity>("seq" to SchemeHelper.getOpusSeq(uri))
                            }
                            3 -> {
                                //原创 连载
                                context?.startActivity<ComicDetailOriginalActivity>("seq" to SchemeHelper.getOpusSeq(uri))
                            }
                            4 -> {
                                //改编
                                context?.startActivity<SeriesDetailActivity>("seq" to SchemeHelper.getOpusSeq(uri), "opusProperty" to SchemeHelper.getIntParameter(uri, "opusProperty"))
                            }
                            5 -> {
                                //原创 单话
                                context?.startActivity<ComicDetailUserActivity>("seq" to SchemeHelper.getOpusSeq(uri))
                            }
                            6 -> {
                                postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL, bundleOf("seq" to SchemeHelper.getOpusSeq(uri))))
                            }
                        }
                    }
                    else -> {
                        Log.e("WebViewPlayerActivity", "未定义的动作 ---> $it ")
                        // Any action other than opus is only logged and shown as a toast, with no
                        // navigation.
                        ToastUtil.show("Undefined:${SchemeHelper.getAction(it)}")
                    }
                }
            } else {
                context?.let { cts ->
                    val title = bannerView.data[position]?.name ?: ""
                    cts.startActivity<WebViewActivity>("url" to it, "title" to title)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToTop(event: HomeToTopEvent) {
        // Ignored unless this fragment is resumed, so the event only scrolls the tab on screen.
        if (!this@RecommendFragment.isResumed) {
            return
        }
        var canGoTop = false
        val layoutManager: GridLayoutManager = binding.rvMore.layoutManager as GridLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // With item 0 first visible, a non-zero top on the first child means the list sits
        // part-way into its header.
        if (firstVisibleItemPosition == 0 && binding.rvMore.getChildAt(0) != null) {
            val child = binding.rvMore.getChildAt(0)
            canGoTop = child.top != 0
        }
        // Far from the top it jumps instantly; near the top it animates; fully at the top it does
        // nothing. Example: first visible 15 jumps, first visible 0 with child top -120
        // smooth-scrolls, first visible 0 with top 0 stays.
        if (firstVisibleItemPosition != 0) {
            binding.rvMore.scrollToPosition(0)
        } else if (canGoTop) {
            binding.rvMore.smoothScrollToPosition(0)
        }
    }

    override fun onLoadMore() {
        isLoadMore = true
        // Sends the current page, which showRecommendMore has already advanced past the last page
        // received.
        presenter.getHomeMore(page)
    }

    override fun onRefresh() {
        page = 0
        // The flag is consumed in showRecommendMore when the first extra-works reply after this
        // refresh arrives.
        isRefresh = true
        presenter.getHomeData()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the pull-to-refresh spinner whenever the presenter finishes loading.
        binding.refresh.isRefreshing = false
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Puts the footer in its failed state; page is unchanged, so another load-more asks for
        // the same page.
        loadMoreModule.loadMoreFail()
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun showHomeData(data: DataBean) {
        // Cleared first because showMainData only appends to mainData.
        mainData.clear()
        showMainData(data)
    }

    private fun showMainData(data: DataBean?) {
        data?.let {
            // A null or empty banner list clears the banner pages and hides it.
            if (it.banner == null || it.banner.isEmpty()) {
                bannerView.refreshData(listOf())
                bannerView.isVisible = false
            } else {
                bannerView.refreshData(it.banner)
                bannerView.isVisible = true
            }
            if (it.homeColumns.isNotEmpty()) {
                it.homeColumns.forEach { homeColumn ->
                    mainData.add(RecommendTitleBean(homeColumn))
                    val opusList = homeColumn.opusList
                    // A column without works still gets its title row but no content row.
                    if (opusList.isNotEmpty()) {
                        mainData.add(homeColumn)
                    }
                }
            }
            // Sections are set and the grid emptied before the extra page is requested, so the
            // more-stories title added by the reply lands after the last section.
            mainAdapter.setList(mainData)
            moreItemList.clear()
            moreAdapter.setList(moreItemList)
            presenter.getHomeMore(page)
        }
    }

    override fun showRecommendMore(list: List<OpusListBean>) {
        // A refresh reply replaces the grid: old items go, paging restarts at 0, and load-more,
        // possibly ended earlier, is re-enabled.
        if (isRefresh) {
            moreItemList.clear()
            moreAdapter.setList(moreItemList)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // Appending the title only with the first non-empty page keeps it to one per load, after
        // the column sections.
        if (page == 0) {
            if (list.isNotEmpty()) {
                mainData.add(RecommendMoreTitleBean("更多故事", ""))
                mainAdapter.setList(mainData)
            }
        }
        if (list.isNotEmpty()) {
            // Advancing only on non-empty replies keeps the next request on the first page not yet
            // received.
            page++
            moreItemList.addAll(list)
            moreAdapter.setList(moreItemList)
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        } else {
            // The empty view appears only when there are also no section rows; otherwise an empty
            // page just ends load-more.
            if (mainData.isEmpty()) {
                moreAdapter.setEmptyView(R.layout.view_status_empty)
            }
            // Marks paging finished so no further pages load until a refresh re-enables it.
            loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any failure here, such as a position outside moreItemList, is shown as a toast with the
        // exception message instead of crashing.
        try {
            context?.startActivity<OpusDetailActivity>("seq" to moreItemList[position].opusSeq)
        } catch (e: Exception) {
            ToastUtil.show(e.message)
        }
    }
}
