/*
 * Hosts three fragments in a ViewPager, with a bottom TabBarView kept in sync in both directions.
 * Tapping a tab switches the page, and selecting a page moves the tab focus. Tapping the tab that
 * is already showing, for the first two pages, posts a HomeIndexEvent. An EventBus subscription
 * lets a HomeIndexEvent of type ME jump to the third page. Back must be pressed twice within two
 * seconds to leave.
 */
package com.kx.android.ui.activity

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.kongzue.tabbar.Tab
import com.kongzue.tabbar.TabBarView
import com.kongzue.tabbar.interfaces.OnTabChangeListener
import com.kx.android.R
import com.kx.android.databinding.ActivityMainBinding
import com.kx.android.diary.ui.home.DiaryFragment
import com.kx.android.home.ui.fragment.HomeFragment
import com.kx.android.repository.bean.event.HomeIndexEvent
import com.kx.android.repository.db.Analysis
import com.kx.android.usercenter.ui.fragment.MeFragment
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseViewBindingActivity<ActivityMainBinding>() {
    //按下返回后2000毫秒内没有再次按下，则代表并没有想退出
    private var pressedBack = 0L

    override fun init() {
        setWhiteStatusBar()
        // List order sets the page indices: 0 home, 1 diary, 2 me. The tabs list, the checks in
        // onTabChanged and the hard-coded 2 in indexTo all depend on this order.
        val fragments = listOf(
            BaseFragmentAdapter.Fragments(HomeFragment::class.java, "首页"),
            BaseFragmentAdapter.Fragments(DiaryFragment::class.java, "小日记"),
            BaseFragmentAdapter.Fragments(MeFragment::class.java, "我的")
        )
        val adapter = BaseFragmentAdapter(supportFragmentManager, fragments)
        binding.vpMain.adapter = adapter
        binding.vpMain.setNoScroll(true)
        binding.vpMain.setCanScrollInsideViewPager(false)
        binding.vpMain.setCanScrollWithHorizontalRecyclerView(false)
        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This also syncs the tab bar when the page is changed from code, as in indexTo.
                binding.tabbar.setNormalFocusIndex(position)
            }
        })
        val tabs = listOf(
            Tab(
                this,
                fragments[0].title,
                R.mipmap.ic_nav_home_unselect,
                R.mipmap.ic_nav_home_selected,
            ),
            Tab(
                this,
                fragments[1].title,
                R.mipmap.ic_nav_diary_unselect,
                R.mipmap.ic_nav_diary_selected
            ),
            Tab(this, fragments[2].title, R.mipmap.ic_nav_me_unselect, R.mipmap.ic_nav_me_selected)
        )
        binding.tabbar.setTab(tabs)
        binding.tabbar.setTabClickBackground(TabBarView.TabClickBackgroundValue.RIPPLE_OUTSIDE)
        binding.tabbar.setOnTabChangeListener(object : OnTabChangeListener {
            override fun onTabChanged(view: View?, index: Int) {
                MobclickAgent.onEvent(
                    context,
                    "Home_tab_view",
                    Analysis.generationMap(key = "tab_title", value = tabs[index].name)
                )
                //重复点击当前页签时通知对应页面
                if (binding.vpMain.currentItem == 0 && index == 0) {
                    // These re-tap checks have to run before setCurrentItem below. Example: on
                    // page 1, tapping tab 0 leaves currentItem at 1 here, so no event fires. If
                    // the page were switched first, this would look like a re-tap of tab 0.
                    postEvent(HomeIndexEvent())
                }
                if (binding.vpMain.currentItem == 1 && index == 1) {
                    postEvent(HomeIndexEvent(HomeIndexEvent.DIARY))
                }
                if (binding.vpMain.currentItem != index) {
                    // Passing false jumps straight to the page with no scroll animation.
                    binding.vpMain.setCurrentItem(index, false)
                }
            }
        })
        binding.tabbar.setIconPadding(0)
        // A limit of 3 keeps every page alive, so switching tabs doesn't recreate the fragments.
        binding.vpMain.offscreenPageLimit = fragments.size
        binding.vpMain.currentItem = 0
    }

    /**
     * 连续两次按下返回键退出
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Worked example: first press at 10000 ms with pressedBack 0 gives a gap over 2000, so it
        // toasts and stores 10000. A press at 11500 (gap 1500) exits. One at 12500 (gap 2500)
        // toasts again.
        if (currentTime - pressedBack > 2000) {
            toast(R.string.pressed_exit_confirm)
            pressedBack = currentTime
        } else
            super.onBackPressed()
    }

    override fun shouldRegisterEventBus(): Boolean {
        // Returning true registers this activity with EventBus so that indexTo receives
        // HomeIndexEvent.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun indexTo(event: HomeIndexEvent) {
        // Only the ME type moves the pager, to index 2. onPageSelected then moves the tab focus to
        // match.
        if (event.type == HomeIndexEvent.ME){
            binding.vpMain.setCurrentItem(2, false)
        }
    }

    override fun initBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
