/*
 * Shows a user's following and follower lists as two FollowFragment pages. Each page gets the same
 * userId and a list type from FollowContract in its arguments. Both values come from the launching
 * intent, and the incoming type only chooses which tab opens first. One list of Fragments entries
 * drives both the pager adapter and the MagicIndicator tab bar, and ViewPagerHelper keeps the two
 * in step.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.kx.android.usercenter.R
import com.kx.android.usercenter.contract.FollowContract
import com.kx.android.usercenter.databinding.ActivityFollowBinding
import com.kx.android.usercenter.ui.fragment.FollowFragment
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
 * description 关注与被关注
 */
class FollowActivity: BaseViewBindingActivity<ActivityFollowBinding>() {
    private var type: Int=0
    private var userId: Int=0
    override fun init() {
        setWhiteStatusBar()
        // With no "type" extra, the screen treats the launch as a fans request and opens on the 粉丝
        // page. A missing userId is read as 0 and still passed to both pages.
        type = intent.getIntExtra("type",FollowContract.TYPE_LIST_FANS)
        userId = intent.getIntExtra("userId",0)
        val list = mutableListOf<BaseFragmentAdapter.Fragments>().apply {
            // Index 0 is the follow list and index 1 the fans list. The page switch at the end of
            // init depends on this order.
            add(BaseFragmentAdapter.Fragments(FollowFragment::class.java,"关注",bundleOf("type" to FollowContract.TYPE_LIST_FOLLOW, "userId" to userId)))
            add(BaseFragmentAdapter.Fragments(FollowFragment::class.java,"粉丝",bundleOf("type" to FollowContract.TYPE_LIST_FANS, "userId" to userId)))
        }
        binding.vpContainer.adapter = BaseFragmentAdapter(supportFragmentManager,list)
        val navigator = CommonNavigator(context)
        // adjustMode makes the two titles split the bar's width equally instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val navigatorTabView = NavigatorTabView(context)
                // The title comes from the same list entry as page i, and tapping it moves the
                // pager to that page.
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
                // Draws a fixed-width 22dp underline with 4dp rounded ends, both converted to
                // pixels, instead of matching the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                indicator.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return indicator
            }
        }
        binding.tab.navigator = navigator
        // The tab bar is bound before the page change below, so it receives the selection of page
        // 1 and moves its underline there.
        ViewPagerHelper.bind(binding.tab,binding.vpContainer)
        // Any type other than TYPE_LIST_FANS, including TYPE_LIST_FOLLOW, leaves the pager on its
        // first page.
        if(type==FollowContract.TYPE_LIST_FANS){
            binding.vpContainer.currentItem = 1
        }
    }

    override fun initBinding(): ActivityFollowBinding = ActivityFollowBinding.inflate(layoutInflater)

}
