/*
 * Hosts a ViewPager of comic list tabs for one dramaId, with a MagicIndicator tab strip above it.
 * The tab list is built once in initView and feeds both the pager adapter and the navigator
 * adapter, so titles, indicator and pages line up by index. ViewPagerHelper then forwards pager
 * scrolls and selections to the strip. The list holds a single tab, the latest-works page.
 */
package com.kx.android.home.ui.fragment.comic

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentComicOpusBinding
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.NavigatorTabView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ComicOpusFragment : BaseViewBindingFragment<FragmentComicOpusBinding>(R.layout.fragment_comic_opus) {

    private var dramaId = 0

    override fun initBinding(view: View): FragmentComicOpusBinding {
        return FragmentComicOpusBinding.bind(view)
    }

    override fun initView() {

        arguments?.let {
            dramaId = it.getInt("dramaId", 0)
        }

        // Each entry names the fragment class, its tab title and its arguments; the bundle passes
        // dramaId on so the child list requests the same drama.
        val list: MutableList<BaseFragmentAdapter.Fragments> = ArrayList()

        list.add(
            BaseFragmentAdapter.Fragments(
                ComicLatestFragment::class.java,
                "最新",
                bundleOf("dramaId" to dramaId)
            )
        )

        // childFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        binding.vpContainer.adapter = BaseFragmentAdapter(childFragmentManager, list)

        val navigator = CommonNavigator(context)
        // Adjust mode spreads the tab titles evenly across the strip's width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val tabView = NavigatorTabView(context)
                tabView.tvTitle.text = list[i].title
                tabView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_theme))
                tabView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_black))
                // Tapping a title switches the pager to that tab's index, which in turn moves the
                // indicator through the ViewPagerHelper binding.
                tabView.setOnClickListener {
                    binding.vpContainer.currentItem = i
                }
                return tabView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY // 用于设置线的宽度是不是写的什么宽度就是什么宽度
                // The dimension resources are converted to pixel floats for the line's width and
                // corner radius.
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                indicator.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return indicator
            }
        }

        binding.tab.navigator = navigator
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        binding.vpContainer.currentItem = 1
    }

    override fun lazyInit() {
    }
}
