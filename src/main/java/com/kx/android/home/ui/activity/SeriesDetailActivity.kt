/*
 * Shows a series detail screen. It first reads the series sequence and opus kind from a serialized
 * opus item, falling back to plain int extras. It then sizes the collapsing header to sit below a
 * transparent status bar and requests the series info. Only a successful reply fills the intro,
 * title and covers and builds a two-tab pager. The intro tab copies the text that has just been
 * written into the header, so the pager must be built after that text is set.
 */
package com.kx.android.home.ui.activity

import android.content.Context
import android.view.View

import androidx.core.os.bundleOf

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivitySeriesDetailBinding
import com.kx.android.home.ui.fragment.OpusIntroFragment
import com.kx.android.home.ui.fragment.SeriesOpusListFragment
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.SeriesInfo
import com.kx.android.repository.bean.home.params.BaseOpusPageParams
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.NavigatorTabView
import com.lzy.okgo.model.Response

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import androidx.core.content.ContextCompat

class SeriesDetailActivity : BaseViewBindingActivity<ActivitySeriesDetailBinding>(), View.OnClickListener {

    /**
     * Holds the item from the "data" extra only when it has the expected type; otherwise it stays
     * null.
     */
    private var data: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean? = null

    /**
     * 作品性质（1：音频，2：视频，3：绘本）
     */
    private var opusProperty = 0

    /**
     * Series sequence sent to the info request and to the list tab. A value of 0 means no sequence
     * has been found yet.
     */
    private var seq = 0
    private var intro = ""

    override fun init() {
        // The type check fails on a missing or differently typed extra, so every field keeps its
        // default in that case.
        intent.getSerializableExtra("data").apply {
            if (this is HomeRecommend.DataBean.HomeColumnsBean.OpusListBean) {
                data = this
                seq = this.opusSeq
                this@SeriesDetailActivity.opusProperty = this.opusProperty

                GlideUtil.loadSeriesCover(this@SeriesDetailActivity, this.opusImages.f, binding.ivCover)
                GlideUtil.loadSeriesCover(this@SeriesDetailActivity, this.opusImages.f, binding.ivBackground)
            }
        }

        // The int extras are read only when the serialized item left the value at 0, so the item
        // wins. If neither source supplies it, the request goes out with 0.
        if (seq == 0)
            seq = intent.getIntExtra("seq", 0)

        if (opusProperty == 0)
            opusProperty = intent.getIntExtra("opusProperty", 0)

        setTransparentStatusBar()
        setDarkStatusBar()
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        binding.fakeSb.layoutParams.height = statusBarHeight
        // Posting waits for the title bar's layout so its height is real. For example, a 24 px
        // status bar plus a 48 px title bar stops the collapse at 72 px.
        binding.titleBar.post {
            binding.collapsingToolbar.minimumHeight = statusBarHeight + binding.titleBar.height
            binding.toolbar.layoutParams.height = statusBarHeight + binding.titleBar.height
        }

        (binding.ivClose.layoutParams as CollapsingToolbarLayout.LayoutParams)
            .setMargins(0, statusBarHeight/2 + statusBarHeight,0,0)

        // Both views go to onClick, which acts only on ivClose.
        ViewUtil.setOnClickListener(this, binding.constraintCollaps, binding.ivClose)

        ApiRequester.INSTANCE.getSeriesInfo(this, BaseOpusPageParams(seq, 0), object : JsonCallback<SeriesInfo>() {
            override fun onSuccess(response: Response<SeriesInfo>?) {
                // A null response, body or data skips the whole block, so no pager is built and no
                // message is shown.
                response?.body()?.data?.apply {
                    binding.tvIntro.text = this.intro
                    binding.tvTitle.text = this.title
                    binding.titleBar.setTitleText(this.title)

                    GlideUtil.loadSeriesCover(this@SeriesDetailActivity, this.seriesImage.f, binding.ivCover)
                    GlideUtil.loadSeriesCover(this@SeriesDetailActivity, this.seriesImage.f, binding.ivBackground)

                    // Must run after tvIntro is set, because the intro tab's bundle reads that
                    // text.
                    initViewPager()
                }
            }

            // On failure the message is shown and the pager is never built.
            override fun onError(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    private fun initViewPager() {
        val list = arrayListOf<BaseFragmentAdapter.Fragments>()

        list.add(
            BaseFragmentAdapter.Fragments(
                OpusIntroFragment::class.java,
                "简介",
                bundleOf("intro" to binding.tvIntro.text.toString())
            )
        )

        // Picks the second tab's label from opusProperty; for example 2 gives "视频". Any value
        // outside 1 to 3, including 0, gives "作品".
        val title = if (opusProperty == 1) {
            "音频"
        } else if (opusProperty == 2) {
            "视频"
        } else if (opusProperty == 3) {
            "绘本"
        } else {
            "作品"
        }
        list.add(
            BaseFragmentAdapter.Fragments(
                SeriesOpusListFragment::class.java,
                title,
                bundleOf("seq" to seq, "opusProperty" to opusProperty)
            )
        )

        // Pages follow the list order: index 0 is the intro and index 1 is the opus list.
        binding.vpContainer.adapter = BaseFragmentAdapter(supportFragmentManager, list)

        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount() = list.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = NavigatorTabView(context)
                // Throws if NavigatorTabView leaves tvTitle null.
                view.tvTitle!!.text = list[index].title
                view.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_theme))
                view.setNormalColor(ContextCompat.getColor(context, R.color.color_text_black))
                view.setOnClickListener {
                    binding.vpContainer.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                // With MODE_EXACTLY the line is a fixed 22dp wide whatever the title width, with
                // 4dp rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                indicator.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return indicator
            }
        }
        binding.tab.navigator = navigator
        // Forwards the pager's scroll and selection events to the tab strip.
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)

        // Opens on the opus list tab rather than the intro.
        binding.vpContainer.currentItem = 1
    }

    override fun initBinding() = ActivitySeriesDetailBinding.inflate(layoutInflater)

    /**
     * Only ivClose has an action, which closes the screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.ivClose -> finish()
        }
    }
}
