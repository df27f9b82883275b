/*
 * Bottom popup that shows three history tabs (picture books, audio and video) in a ViewPager2
 * under a MagicIndicator tab bar. Everything is wired in onCreate. The shared fragments list feeds
 * both the pager adapter and the navigator adapter, so titles and pages stay in the same order.
 * The audio and video tabs reuse OpusHistoryFragment and differ only by the type argument. Both
 * the close button and beforeDismiss end the popup, and beforeDismiss empties the list first.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.home.R
import com.kx.android.home.ui.fragment.history.ComicHistoryFragment
import com.kx.android.home.ui.fragment.history.OpusHistoryFragment
import com.kx.baselibrary.base.BaseViewPager2Adapter
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.MagicIndicatorTransitionPagerTitleView
import com.kx.baselibrary.view.ViewPager2Helper
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *  描述： 历史记录弹窗
 */
class HistoryPopupView(context: Context) : BottomPopupView(context) {

    private lateinit var tab: MagicIndicator

    private lateinit var vpContainer: ViewPager2

    private lateinit var adapter: BaseViewPager2Adapter

    /**
     * Shared by the pager adapter and the tab navigator, so its order decides which title maps to
     * which page; it is emptied in beforeDismiss.
     */
    val fragments = mutableListOf<BaseViewPager2Adapter.Fragments>()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_history
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at three quarters of the screen height, so 1920 px gives 1440 px; toInt
        // drops any fraction.
        return (XPopupUtils.getScreenHeight(context) * 0.75f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        tab = findViewById(R.id.tab)
        vpContainer = findViewById(R.id.vp_container)
        fragments.add(BaseViewPager2Adapter.Fragments(ComicHistoryFragment::class.java, "绘本"))
        fragments.add(BaseViewPager2Adapter.Fragments(OpusHistoryFragment::class.java, "音频"))
        // Only the video tab gets arguments; the audio tab uses the same fragment class with none.
        val arguments = bundleOf("type" to 2)
        fragments.add(BaseViewPager2Adapter.Fragments(OpusHistoryFragment::class.java, "视频", arguments))
        // The cast requires the popup to be built with an AppCompatActivity context; any other
        // context throws ClassCastException here.
        adapter = BaseViewPager2Adapter(context as AppCompatActivity, fragments)
        vpContainer.adapter = adapter
        // With three pages, a limit of 3 keeps every tab's fragment created while switching.
        vpContainer.offscreenPageLimit = 3
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = MagicIndicatorTransitionPagerTitleView(context)
                pagerTitleView.text = fragments[index].title
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen._18sp).toFloat())
                pagerTitleView.minScale = 0.83f
                pagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_text_theme)
                pagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_text_black)
                // Tapping a title scrolls the pager to that page with animation.
                pagerTitleView.setOnClickListener { vpContainer.setCurrentItem(index, true) }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val ll = LinePagerIndicator(context)
                ll.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                ll.mode = LinePagerIndicator.MODE_EXACTLY
                ll.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                ll.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return ll
            }
        }
        tab.navigator = commonNavigator
        ViewPager2Helper.bind(tab, vpContainer)
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    override fun beforeDismiss() {
        // Emptying the list and notifying the adapter drops the pages before the popup is
        // dismissed.
        fragments.clear()
        adapter.notifyDataSetChanged()
        super.beforeDismiss()
    }
}
