/*
 * Builds the home screen: a pull-to-refresh wrapper around a ViewPager whose pages are one
 * recommend tab followed by one tab per top column, with a MagicIndicator strip above it. The
 * fragments list is shared by the pager adapter and the title navigator. showHomeData fills it and
 * notifies both, and onRefresh empties it and asks the presenter again. The error flag, set in
 * onLoadingError, decides in hideLoading whether pull-to-refresh stays available. The header icons
 * open the history popup, open search, or post an event that switches to the Me tab.
 */
package com.kx.android.home.ui.fragment

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kx.android.home.R
import com.kx.android.home.contract.HomeContract
import com.kx.android.home.databinding.FragmentHomeBinding
import com.kx.android.home.entity.event.HomeToTopEvent
import com.kx.android.home.presenter.HomePresenter
import com.kx.android.home.ui.activity.SearchActivity
import com.kx.android.home.ui.popup.HistoryPopupView
import com.kx.android.repository.bean.event.HomeIndexEvent
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseFragmentAdapter.Fragments
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.MagicIndicatorTransitionPagerTitleView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupType
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class HomeFragment : BaseMvpFragment<FragmentHomeBinding, HomePresenter>(R.layout.fragment_home), View.OnClickListener, HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by onLoadingError and read then reset by hideLoading. It keeps pull-to-refresh enabled
     * only after a failed load.
     */
    private var error = false

    override fun initBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    override fun initView() {
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        // The list must exist before the adapters below capture it. Both adapters read this same
        // instance, so later additions show up once they are notified.
        fragments = ArrayList()
        fragmentAdapter = BaseFragmentAdapter(childFragmentManager, fragments)
        binding.vpContainer.adapter = fragmentAdapter
        val mCommonNavigator = CommonNavigator(context)
        // A pivot of 0.5 keeps the selected title scrolled toward the middle of the strip.
        mCommonNavigator.scrollPivotX = 0.5f
        mCommonNavigator.isSkimOver = false

        navigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MagicIndicatorTransitionPagerTitleView(context)
                // index ranges over getCount, which is fragments.size. That stays valid only while
                // every change to the list is followed by notifyDataSetChanged.
                titleView.text = fragments[index].title
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen._18sp).toFloat())
                titleView.minScale = 0.83f
                titleView.selectedColor = ContextCompat.getColor(context, R.color.color_text_theme)
                titleView.normalColor = ContextCompat.getColor(context, R.color.color_text_black)
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Clicking a title changes the pager page, and ViewPagerHelper.bind then
                        // moves the indicator to match.
                        binding.vpContainer.currentItem = index
                    }
                })
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                indicator.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return indicator
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        mCommonNavigator.adapter = navigatorAdapter
        binding.tab.navigator = mCommonNavigator
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        ViewUtil.setOnClickListener(this, binding.ivAvatar, binding.ivHistory, binding.ivSearch)
    }

    /**
     * The avatar is reloaded on every resume, so a login or logout made on another screen shows
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (DataOperation.isLogin()) {
            GlideUtil.loadAvatarCover(context, DataOperation.getUserInfo()?.icon?.f, binding.ivAvatar)
        } else {
            GlideUtil.loadAvatarCover(context, R.mipmap.ic_avatar_default_unofficial, binding.ivAvatar)
        }
    }


    /**
     * This is the first data request. The response reaches the view callbacks below: showLoading,
     * showHomeData or onLoadingError.
     */
    override fun lazyInit() {
        presenter.getHomeData()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v) {
                binding.ivHistory -> {
                    //历史记录
                    val popupView = HistoryPopupView(context!!)
                    // With isDestroyOnDismiss(true), each click builds and shows a fresh popup
                    // rather than reusing one.
                    XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .popupType(PopupType.Bottom)
                            .hasShadowBg(true)
                            .autoFocusEditText(false)
                            .autoOpenSoftInput(false)
                            .asCustom(popupView).show()
                }
                binding.ivSearch -> {
                    //搜索页
                    context?.startActivity<SearchActivity>()
                }
                binding.ivAvatar -> {
                    //切换到我的Tab
                    postEvent(HomeIndexEvent(HomeIndexEvent.ME))
                }
            }
        }
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Enables the refresh layout before spinning it, because hideLoading may have disabled it
     * after an earlier successful load.
     */
    override fun showLoading() {
        super.showLoading()
        binding.refresh.isEnabled = true
        binding.refresh.isRefreshing = true
    }

    /**
     * After a success, pull-to-refresh is disabled. After a failure, the spinner stops, refresh
     * stays enabled and the flag resets. For example, a failed load runs onLoadingError (error =
     * true) and then hideLoading, which leaves swipe enabled; the next successful refresh disables
     * it again. This relies on onLoadingError running before hideLoading.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (error) {
            binding.refresh.isRefreshing = false
            binding.refresh.isEnabled = true
            error = false
        } else {
            binding.refresh.isEnabled = false
        }
    }

    override fun onLoadingError(type: Int, message: String?) {
        // A type of -1 shows the network-retry toast instead of the base handling. The error flag
        // is set in both cases.
        if (type == -1) {
            toast("网络错误,请下拉刷新重试")
        } else {
            super.onLoadingError(type, message)
        }
        error = true

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun indexToHome(event: HomeIndexEvent) {
        if (event.type == HomeIndexEvent.HOME) {
            //切换到一级导航首页
            postEvent(HomeToTopEvent())
        }
    }

    /**
     * Shared page list read by both fragmentAdapter and navigatorAdapter. It must be changed only
     * together with notifying both.
     */
    private lateinit var fragments: MutableList<Fragments>
    private lateinit var fragmentAdapter: BaseFragmentAdapter
    private lateinit var navigatorAdapter: CommonNavigatorAdapter

    /**
     * The recommend tab always comes first, then one tab per non-null top column. The method
     * appends without clearing, so it relies on onRefresh having emptied the list, otherwise tabs
     * would duplicate.
     */
    override fun showHomeData(data: HomeRecommend.DataBean) {
        fragments.add(Fragments(RecommendFragment::class.java, "推荐", bundleOf("data" to data)))
        for (columns in data.topColumns) {
            if (columns == null) continue
            fragments.add(Fragments(ColumnsListFragment::class.java, columns.name, bundleOf("data" to columns)))
        }
        navigatorAdapter.notifyDataSetChanged()
        fragmentAdapter.notifyDataSetChanged()
        binding.viewDivider.visibility = View.VISIBLE
        // Every page is kept in memory. With a recommend tab and four columns the limit is 5.
        binding.vpContainer.offscreenPageLimit = fragments.size
    }

    override fun showRecommendMore(list: List<RecommendMore.DataBean.OpusListBean>) {
    }

    /**
     * The list is cleared and both adapters notified before the new request. Otherwise the
     * navigator could index stale entries and the coming showHomeData would append duplicate tabs.
     */
    override fun onRefresh() {
        fragments.clear()
        navigatorAdapter.notifyDataSetChanged()
        fragmentAdapter.notifyDataSetChanged()
        presenter.getHomeData()
    }

    /**
     * Returning true registers this fragment on the event bus, which indexToHome needs in order to
     * receive HomeIndexEvent.
     */
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }
}
