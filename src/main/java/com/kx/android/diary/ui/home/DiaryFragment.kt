package com.kx.android.diary.ui.home

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.diary.DiaryBannerAdapter
import com.kx.android.diary.R
import com.kx.android.diary.databinding.FragmentDiaryBinding
import com.kx.android.diary.ui.RefreshBannerEvent
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.SchemeHelper
import com.kx.android.repository.bean.diary.DiaryHomeBean
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.db.Analysis
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.ui.WebViewActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.model.Response
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.request.ExplainScope
import com.umeng.analytics.MobclickAgent
import com.zhpan.bannerview.BannerViewPager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Implementing OnPageClickListener lets initBanner pass the fragment itself to the banner, so
 * every banner tap lands in onPageClick.
 */
class DiaryFragment : BaseViewBindingFragment<FragmentDiaryBinding>(R.layout.fragment_diary),
    BannerViewPager.OnPageClickListener {

    /**
     * Assigned only in initBanner. The getBanner callback and onPageClick both read it, so
     * initBanner must run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerView: BannerViewPager<DiaryHomeBean.DataBean.BannerBean>
    override fun initBinding(view: View): FragmentDiaryBinding {
        return FragmentDiaryBinding.bind(view)
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun lazyInit() {
    }

    /**
     * The order matters: getBanner's success callback calls bannerView.refreshData, which needs
     * initBanner to have assigned and created the banner.
     */
    override fun initView() {
        initBanner()
        initDiary()
        getBanner()
    }

    /**
     * tabsText, tabsImage and tabsColor are read by tab position in getTitleView, for indexes 0 to
     * fragments.size - 1. All three must keep the same length as fragments. For example, adding an
     * eighth fragment without adding entries would make getTitleView(7) throw
     * ArrayIndexOutOfBoundsException.
     */
    private fun initDiary() {
        val tabsText = arrayOf("全部", "开心", "心动", "得意", "大哭", "伤心", "生气")
        val tabsImage = arrayOf(
            R.mipmap.ic_diary_tab_0,
            R.mipmap.ic_diary_tab_1,
            R.mipmap.ic_diary_tab_2,
            R.mipmap.ic_diary_tab_3,
            R.mipmap.ic_diary_tab_4,
            R.mipmap.ic_diary_tab_5,
            R.mipmap.ic_diary_tab_6
        )
        val tabsColor = arrayOf(
            "#F972A8",
            "#F8A4C6",
            "#FAB9A8",
            "#FFD088",
            "#AAECB0",
            "#92EAEB",
            "#AAB4EC"
        )
        // Every page is the same DiaryColumnFragment class. Its "property" argument runs 0 to 6
        // and equals the tab index, so page n pairs with tabsText[n].
        val fragments = ArrayList<BaseFragmentAdapter.Fragments>()
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 0)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 1)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 2)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 3)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 4)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 5)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                DiaryColumnFragment::class.java,
                bundleOf("property" to 6)
            )
        )

        // The limit is set to the page count, 7, so once a page is created it stays alive.
        // Switching tabs then does not rebuild the other columns.
        binding.vpContainer.offscreenPageLimit = fragments.size
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than hosted by the activity.
        binding.vpContainer.adapter = BaseFragmentAdapter(childFragmentManager, fragments)
        binding.tab.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = fragments.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView =
                        DiaryTabView(
                            context,
                            tabsText[index],
                            Color.parseColor(tabsColor[index]),
                            tabsImage[index]
                        )
                    commonPagerTitleView.tvTitle.text = fragments[index].title
                    // A tab tap moves the pager. The reverse direction, swipes updating the tabs,
                    // comes from ViewPagerHelper.bind below.
                    commonPagerTitleView.setOnClickListener {
                        binding.vpContainer.currentItem = index
                    }
                    return commonPagerTitleView
                }

                // Returning null means the navigator draws no sliding indicator. Any
                // selected-state look must come from DiaryTabView itself.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // Forwards the pager's scroll and selection callbacks to the tab navigator, so the tabs
        // follow swipes.
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)

        binding.ivDiaryCenter.setOnClickListener {
            // Nothing happens on the tap unless doOrLogin returns true; the permission request is
            // never started otherwise.
            if (DataOperation.doOrLogin(true, true)) {
                // Because of explainReasonBeforeRequest, onExplainReason is first called with
                // beforeRequest = true, which shows a dialog with one confirm button before the
                // system prompt. After a denial it is called with beforeRequest = false, and that
                // dialog has both confirm and cancel. onForwardToSettings covers the case where
                // the permission can only be granted from the app settings. The request callback
                // runs last with the final result.
                PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(object : ExplainReasonCallbackWithBeforeParam {
                        override fun onExplainReason(
                            scope: ExplainScope,
                            deniedList: MutableList<String>,
                            beforeRequest: Boolean
                        ) {
                            if (beforeRequest) {
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    "需要以下权限才能正常使用",
                                    "我已明白"
                                )
                            } else {
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    "需要以下权限才能正常使用",
                                    "确认",
                                    "取消"
                                )
                            }
                        }
                    })
                    .onForwardToSettings({ scope, deniedList ->
                        scope.showForwardToSettingsDialog(
                            deniedList,
                            "您需要去应用程序设置当中手动开启权限",
                            "我已明白",
                            "取消"
                        )
                    })
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // The quick-create analytics event is sent only when the microphone
                            // permission was granted, just before WritingDiaryActivity opens.
                            MobclickAgent.onEvent(
                                context,
                                "Diary_quickCreate_click",
                                Analysis.generationMap()
                            )
                            // context is null once the fragment is detached; the safe call then
                            // skips opening the activity.
                            context?.startActivity<WritingDiaryActivity>()
                        } else {
                            ToastUtil.show("缺少必要权限:麦克风权限")
                        }
                    }
            }
        }
    }

    /**
     * Casts the bound view to the banner item type so that refreshData and data in getBanner and
     * onPageClick are typed. Every setter must run before create() at the end.
     */
    private fun initBanner() {
        bannerView = binding.bannerView as BannerViewPager<DiaryHomeBean.DataBean.BannerBean>
        bannerView.setAdapter(DiaryBannerAdapter())
        bannerView.setAutoPlay(true)
        // Hands the fragment's lifecycle to the banner, alongside auto-play set above.
        bannerView.setLifecycleRegistry(lifecycle)
        bannerView.setScrollDuration(800)
        // # 底部指示器样式
        bannerView.setIndicatorStyle(2)
        // # 底部指示器 间隔
        bannerView.setIndicatorSliderGap(DisplayUtil.getDimensionPixelOffset(R.dimen._4dp))
        // # 设置每页之间的间隔
        bannerView.setPageMargin(DisplayUtil.getDimensionPixelOffset(R.dimen._20dp))
        // # bottom 是指示器距离整个页面的距离
        bannerView.setIndicatorMargin(0, 0, 0, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp))
        bannerView.setIndicatorSlideMode(4)
        bannerView.setIndicatorSliderRadius(
            DisplayUtil.getDimensionPixelOffset(R.dimen._2dp),
            DisplayUtil.getDimensionPixelOffset(R.dimen._6dp)
        )
        bannerView.setIndicatorSliderColor(DisplayUtil.getColor(android.R.color.darker_gray), DisplayUtil.getColor(R.color.color_text_theme))

        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        bannerView.setOnPageClickListener(this)
        bannerView.create()
    }

    /**
     * The list is reused across responses. It is cleared at the start of each successful response
     * and then holds the most recent non-empty banner list.
     */
    private val data = ArrayList<DiaryHomeBean.DataBean.BannerBean>()

    /**
     * The nullable parameter with a null default lets initView call getBanner() directly, while
     * EventBus still sees a one-argument method taking RefreshBannerEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBanner(refreshBannerEvent: RefreshBannerEvent? = null) {

        ApiRequester.INSTANCE.getDiaryHome(this, object : JsonCallback<DiaryHomeBean>() {
            override fun onSuccess(response: Response<DiaryHomeBean>?) {
                // If the body, data or banner is null, the let block is skipped. data is still
                // emptied, but the banner view and llBanner keep whatever they showed before.
                data.clear()
                response?.body()?.data?.banner?.let {
                    // For example, a response with three banners refreshes the carousel with those
                    // three and shows llBanner. An empty list clears the carousel and hides
                    // llBanner entirely.
                    if (it.isNotEmpty()) {
                        data.addAll(it)
                        bannerView.refreshData(data)
                        binding.llBanner.visibility = View.VISIBLE
                    } else {
                        bannerView.refreshData(emptyList())
                        binding.llBanner.visibility = View.GONE
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    /**
     * Reads the tapped item from the banner's own data. An item with a null url is ignored, and in
     * that case no analytics event is sent either.
     */
    override fun onPageClick(clickedView: View, position: Int) {
        bannerView.data[position]?.data?.url?.let {
            MobclickAgent.onEvent(
                context, "Diary_ad_click", Analysis.generationMap(
                    null, "Ad_title", bannerView.data[position]?.name
                )
            )
            Log.d("DiaryFragment", "----->  onPageClick :$it")
            val uri = Uri.parse(it)
            if (!it.startsWith("kxkks://")) {
                context?.startActivity<WebViewActivity>(
                    "url" to it,
                    "title" to (bannerView.data[position]?.name ?: "")
                )
            } else {
                // Only the "opus" action is handled. Every other action is logged and shown in a
                // toast.
                when (SchemeHelper.getAction(uri)) {
                    "opus" -> {
                        Log.d(
                            "RecommendFragment",
                            "----->  onPageClick : SchemeHelper.ACTION_OPEN_OPU"
                        )
                        // Types 1 to 5 are routed by posting an IndexToActivityEvent that carries
                        // the opus seq. Type 6 instead opens DiaryPlayerActivity directly from
                        // this fragment. Any other type does nothing.
                        when (SchemeHelper.getOpusType(uri)) {
                            1 -> {
                                postEvent(
                                    IndexToActivityEvent(
                                        IndexToActivityEvent.AUDIO_DETAIL,
                                        bundleOf("seq" to SchemeHelper.getOpusSeq(uri))
                                    )
                                )
                            }
                            2 -> {
                                postEvent(
                                    IndexToActivityEvent(
                                        IndexToActivityEvent.VIDEO_DETAIL,
                                        bundleOf("seq" to SchemeHelper.getOpusSeq(uri))
                                    )
                                )
                            }
                            // Types 3 and 5 share COMIC_DETAIL, so the bundle also carries
                            // opusType, letting the receiver tell which of the two it got.
                            3, 5 -> {
                                postEvent(
                                    IndexToActivityEvent(
                                        IndexToActivityEvent.COMIC_DETAIL,
                                        bundleOf(
                                            "seq" to SchemeHelper.getOpusSeq(uri),
                                            "opusType" to SchemeHelper.getOpusType(uri)
                                        )
                                    )
                                )
                            }
                            4 -> {
                                postEvent(
                                    IndexToActivityEvent(
                                        IndexToActivityEvent.SERIES,
                                        bundleOf("seq" to SchemeHelper.getOpusSeq(uri))
                                    )
                                )
                            }
                            6 -> {
                                context?.startActivity<DiaryPlayerActivity>(
                                    "seq" to SchemeHelper.getOpusSeq(uri)
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                        Log.e("WebViewPlayerActivity", "未定义的动作 ---> $it ")
                        ToastUtil.show("Undefined:${SchemeHelper.getAction(it)}")
                    }
                }
            }
        }
    }

}
