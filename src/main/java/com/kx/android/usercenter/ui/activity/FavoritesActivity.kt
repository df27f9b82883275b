/*
 * Builds a three-tab favorites screen. Each tab is a FavoritesListFragment hosted in a ViewPager
 * through BaseFragmentAdapter, and a "type" value in its bundle tells it which kind of item to
 * list. A MagicIndicator CommonNavigator draws the tab titles and an underline, and
 * ViewPagerHelper keeps the tabs in step with swipes. One list of Fragments entries feeds both the
 * pager adapter and the navigator, so its order sets both the page order and the tab order.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivityFavoritesBinding
import com.kx.android.usercenter.ui.fragment.FavoritesListFragment
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.NavigatorTabView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * description 收藏夹 绘本-音频-视频
 */
class FavoritesActivity:BaseViewBindingActivity<ActivityFavoritesBinding>() {
    override fun init() {
        setWhiteStatusBar()
        val list = mutableListOf<BaseFragmentAdapter.Fragments>().apply {
            // Page order and type values differ. The first tab, 绘本, passes type 3, while 音频 and 视频
            // pass 1 and 2. Reordering these lines moves tabs but does not change what each tab
            // lists.
            add(BaseFragmentAdapter.Fragments(FavoritesListFragment::class.java,"绘本", bundleOf("type" to 3)))
            add(BaseFragmentAdapter.Fragments(FavoritesListFragment::class.java,"音频",
                bundleOf("type" to 1)))
            add(BaseFragmentAdapter.Fragments(FavoritesListFragment::class.java,"视频",
                bundleOf("type" to 2)))
        }
        binding.vpContainer.adapter = BaseFragmentAdapter(supportFragmentManager,list)
        // With three pages, a limit of 3 keeps every page's fragment alive while any other page is
        // shown. Switching tabs therefore does not rebuild the lists.
        binding.vpContainer.offscreenPageLimit = list.size

        val navigator = CommonNavigator(context)
        // adjustMode makes the titles share the bar's width equally instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val navigatorTabView = NavigatorTabView(context)
                // The title comes from the same list entry as page i, so tab i always matches page
                // i. Tapping the tab jumps the pager straight to that page.
                navigatorTabView.tvTitle.text = list[i].title
                navigatorTabView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_theme))
                navigatorTabView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_black))
                navigatorTabView.setOnClickListener {
                    binding.vpContainer.currentItem = i
                }
                return navigatorTabView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                // MODE_EXACTLY draws the underline at the fixed lineWidth set below, 24dp
                // converted to pixels, rather than at the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._24dp).toFloat()
                return indicator
            }
        }
        binding.tab.navigator = navigator
        // This binding forwards the pager's scroll and selection events to the tab bar, so the
        // underline follows swipes. Tab taps set currentItem, which reaches the bar by the same
        // path.
        ViewPagerHelper.bind(binding.tab,binding.vpContainer)
    }

    override fun initBinding(): ActivityFavoritesBinding = ActivityFavoritesBinding.inflate(layoutInflater)

}
