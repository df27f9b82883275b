/*
 * Shows the detail screen for one opus chosen by the "seq" extra. init requests the details,
 * copies title, intro, image, owner and type into fields, and then builds a two-tab pager that
 * opens on its second tab. The share button fetches a share link and then opens a share popup.
 * That popup calls back into onShareQQ, onShareWeiXin, onShareTimeline or onShareWeiBo, and each
 * of these builds a platform sharer from the stored fields and keeps it in shareApi so
 * onActivityResult can pass the platform's result to it. The more button opens a popup whose
 * report choice reaches onReport.
 */
package com.kx.android.home.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivityOpusDetailBinding
import com.kx.android.home.ui.fragment.OpusDetailFragment
import com.kx.android.home.ui.fragment.OpusIntroFragment
import com.kx.android.home.ui.popup.OpusMorePopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.ReportParam
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.ui.OpusSharePopupView
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lzy.okgo.model.Response
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The activity is handed to every popup and sharer it creates as their listener, so click, report,
 * share-choice and share-result callbacks all come back to the methods below.
 */
class OpusDetailActivity : BaseViewBindingActivity<ActivityOpusDetailBinding>(),
        View.OnClickListener, OpusMorePopupView.OnReportCallback,
        OpusSharePopupView.OpusShareListener, ShareApi.OnShareListener {

    /**
     * Key of the opus, read from the intent; 0 means no key was given, and in that case the share
     * click stops before any request.
     */
    private var seq = 0
    private var opusType = 0
    /**
     * Passed through unchanged to the sound tab's arguments.
     */
    private var topCommentId = 0
    /**
     * Set only when the detail response carries opus details; the whole object goes into the sound
     * tab's bundle.
     */
    private var data: OpusDetails.DataBean.OpusDetailsBean? = null
    private var isMutual = false
    private var userId = 0
    /**
     * Sharer for the share in progress; onActivityResult passes one result to it and then clears
     * it.
     */
    private var shareApi: ShareApi? = null
    /**
     * title, intro and the image field stay empty strings until the detail response fills them, so
     * a share started earlier sends empty values.
     */
    private var title = ""
    private var intro = ""
    /**
     * Filled from the share response just before the share popup opens; it falls back to "" when
     * the response has no data.
     */
    private var opusShareUrl = ""
    private var opusShareImage = ""
    private var seriesName = ""
    /**
     * Audio address of the opus, taken from the detail response when present.
     */
    private var url = ""
    override fun initBinding(): ActivityOpusDetailBinding {
        return ActivityOpusDetailBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Missing extras read as 0.
        seq = intent.getIntExtra("seq", 0)
        topCommentId = intent.getIntExtra("topCommentId", 0)
        setTransparentStatusBar()
        setDarkStatusBar()
        ViewUtil.setOnClickListener(this, binding.ivBack, binding.ivShare, binding.ivMore)
        ApiRequester.INSTANCE.getOpusDetails(this, seq, 1, object : JsonCallback<OpusDetails>() {
            override fun onSuccess(response: Response<OpusDetails>?) {
                // A null anywhere in this chain makes the success handler do nothing, so the
                // screen stays open without tabs.
                response?.body()?.data?.opusDetails?.let {
                    this@OpusDetailActivity.data = it
                    seriesName = it.seriesInfo?.seriesName ?: ""
                    this@OpusDetailActivity.data?.opusData?.let { it ->
                        title = it.title
                        intro = it.intro

                        // Prefers the small image and falls back to the original. For example, if
                        // small is missing and original exists, the original is used; if both are
                        // missing, it is "".
                        opusShareImage = it.images?.small?.f ?: it.images?.original?.f ?: ""

                        userId = it.userId
                        opusType = it.opusType
                        isMutual = it.isFollow == 1
                        // A user who is not the owner cannot view an opus whose status is not 1.
                        // The owner can still open it. This `return` leaves onSuccess itself,
                        // because let is inline, so the tabs are never built.
                        if (userId != DataOperation.getUserInfoNotNull().id &&
                                it.status != 1) {
                            toast("该作品已下线")
                            finish()
                            return
                        }
                        // The background is a blurred copy of the original image, whatever image
                        // is chosen for sharing.
                        GlideUtil.loadBlur(context, it.images?.original?.f, binding.ivBackground)
                        it.media?.audio?.f?.let { url ->
                            this@OpusDetailActivity.url = url
                            if (isFinishing || isDestroyed) return@let
                        }
                        // Must run after the fields above are set, because the tab bundles copy
                        // title, intro, data and seriesName at this moment.
                        initViewPager()
                    }
                }
            }

            // A failed detail request shows the message and closes the screen.
            override fun onError(code: Int, msg: String?) {
                toast(msg)
                finish()
            }
        })
    }

    /**
     * Builds two tabs, index 0 for title and intro and index 1 for the sound view, and links a
     * title bar to the pager.
     */
    private fun initViewPager() {
        val fragmentList = ArrayList<BaseFragmentAdapter.Fragments>()
        fragmentList.add(BaseFragmentAdapter.Fragments(OpusIntroFragment::class.java, "详情",
                bundleOf("title" to title, "intro" to intro)))
        fragmentList.add(BaseFragmentAdapter.Fragments(OpusDetailFragment::class.java, "声音",
                bundleOf("seq" to seq, "topCommentId" to topCommentId,
                        "data" to data, "seriesName" to seriesName)))
        // Each entry holds a fragment class, a tab title and the arguments bundle passed to it.
        binding.vpContainer.adapter = BaseFragmentAdapter(
                supportFragmentManager,
                fragmentList
        )
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows the fragment list, so adding an entry there adds a title
                // too.
                return fragmentList.size
            }

            // Called once per index; clicking a title moves the pager to that same index i.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.text = fragmentList[i].title
                // The dimension is already resolved to pixels, so the size is set in PX units so
                // that it is not scaled a second time as sp.
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelOffset(R.dimen._16sp).toFloat()
                )
                commonPagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                commonPagerTitleView.setSelectedColor(DisplayUtil.getColor(R.color.theme_text_color))
                commonPagerTitleView.setNormalColor(DisplayUtil.getColor(R.color.theme_text_color_light))
                commonPagerTitleView.setOnClickListener { binding.vpContainer.currentItem = i }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                // In this mode the line uses the fixed lineWidth below instead of following the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.yOffset = 20f
                indicator.roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._6dp).toFloat()
                indicator.lineHeight = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return indicator
            }
        }
        binding.tab.navigator = commonNavigator
        // Keeps the title bar and the pager in step in both directions while swiping and
        // selecting.
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        // Opens on index 1, the sound tab, rather than the details tab.
        binding.vpContainer.currentItem = 1
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it) {
                binding.ivBack -> finish()
                binding.ivShare -> {
                    // Sharing proceeds only when doOrLogin(true) returns true.
                    if (DataOperation.doOrLogin(true)) {
                        if (seq == 0) return
                        ApiRequester.INSTANCE.share(
                                this@OpusDetailActivity,
                                seq,
                                opusType,
                                object : JsonCallback<ShareData>() {
                                    override fun onSuccess(response: Response<ShareData>?) {
                                        response?.body()?.let { shareData ->
                                            if (shareData.code == 0)
                                                shareData.data.let { data ->
                                                    opusShareUrl = data?.url ?: ""
                                                    // The popup gets this activity as its listener, so
                                                    // the platform the user picks calls one of the
                                                    // onShare methods below, which read opusShareUrl set
                                                    // just above.
                                                    XPopup.Builder(context)
                                                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                                            .hasStatusBarShadow(false)
                                                            .asCustom(
                                                                    OpusSharePopupView(
                                                                            context,
                                                                            this@OpusDetailActivity
                                                                    )
                                                            ).show()
                                                }
                                        }
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                        toast("分享失败：$msg")
                                    }
                                }
                        )
                    }
                }
                // The popup gets this activity as its report callback, so a chosen reason arrives
                // in onReport.
                binding.ivMore -> {
                    //打开更多操作弹窗
                    XPopup.Builder(context)
                            .hasStatusBarShadow(false)
                            .asCustom(OpusMorePopupView(context, this))
                            .show()
                }
            }
        }
    }

    /**
     * Sends a report for this opus's seq with the type chosen in the popup; the server message is
     * shown on success and the error message on failure.
     */
    override fun onReport(type: Int) {
        ApiRequester.INSTANCE.report(
                this,
                ReportParam(
                        1,
                        type,
                        seq,
                        1
                ),
                object : JsonCallback<BaseResult>() {
                    override fun onSuccess(response: Response<BaseResult>?) {
                        toast(response?.body()?.msg)
                    }

                    override fun onError(code: Int, msg: String?) {
                        toast(msg)
                    }
                }
        )
    }

    /**
     * Builds an image-and-text share from the stored title, link, image and intro, and adds the
     * application name.
     */
    override fun onShareQQ() {
        shareApi = ShareToQQ(this, this).apply {
            doShare(
                    QQShareEntity.createImageTextInfo(
                            title,
                            opusShareUrl,
                            opusShareImage,
                            intro,
                            getString(R.string.application_name)
                    )
            )
        }
    }

    /**
     * Chat and timeline both go through shareWeiXin and differ only in the timeline flag.
     */
    override fun onShareWeiXin() {
        shareWeiXin(false)
    }

    override fun onShareTimeline() {
        shareWeiXin(true)
    }

    /**
     * The flag is passed under "is_timeline" along with the stored title, intro, image and link.
     */
    private fun shareWeiXin(isTimeline: Boolean) {
        shareApi = ShareToWeiXin(this, this).apply {
            doShare(
                    this@OpusDetailActivity,
                    bundleOf(
                            "is_timeline" to isTimeline,
                            "share_title" to title,
                            "share_text" to "tttttttt",
                            "share_description" to intro,
                            "image_url" to opusShareImage,
                            "share_url" to opusShareUrl
                    )
            )
        }
    }

    /**
     * The Weibo text is one string that puts the application name as a hashtag, the title in title
     * marks and the share link at the end, with the image sent separately.
     */
    override fun onShareWeiBo() {
        shareApi = ShareToWeiBo(this, this).apply {
            doShare(
                    this@OpusDetailActivity,
                    bundleOf(
                            "share_text" to "#${getString(R.string.application_name)}#《$title》益智启蒙有声故事，孩子的睡前陪伴！$opusShareUrl",
                            "image_url" to opusShareImage
                    )
            )
        }
    }

    /**
     * The share callbacks only show a message; they change no fields.
     */
    override fun onShareSuccess(type: SocialType?) {
        toast("分享成功")
    }

    override fun onShareFailed(type: SocialType?, msg: String) {
        toast("分享失败:$msg")
    }

    override fun onShareCancel(type: SocialType?) {
        toast("分享成功")
    }

    /**
     * Passes the result to the sharer that started the share and then drops it, so a later result
     * does not reach a finished share; when no share is in progress, nothing is passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareApi?.onActivityResult(requestCode, resultCode, data)
        shareApi = null
    }
}
