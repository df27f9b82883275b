/*
 * Shows a picture-book detail screen. init reads the seq and topCommentId extras, attaches an
 * empty ViewPager adapter and tab navigator to the shared fragments list, then requests the comic
 * details. When the details arrive, setup fills that list with two pages and refreshes both views.
 * The share button fetches a share URL before opening a share popup, whose callbacks build QQ,
 * WeChat or Weibo payloads from the title, intro, image and URL cached on load. The chosen
 * ShareApi stays in shareApi until onActivityResult forwards a result to it and clears it.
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
import com.kx.android.home.ui.fragment.comic.ComicDetailOriginalFragment
import com.kx.android.home.ui.fragment.comic.ComicOpusFragment
import com.kx.android.home.ui.popup.OpusMorePopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.ReportParam
import com.kx.android.repository.bean.home.ComicDetails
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
 * @description 绘本详情
 */
class ComicDetailOriginalActivity : BaseViewBindingActivity<ActivityOpusDetailBinding>(), View.OnClickListener,
    OpusMorePopupView.OnReportCallback, OpusSharePopupView.OpusShareListener, ShareApi.OnShareListener {

    /**
     * Opus id taken from the intent and sent with the detail, share and report requests; when it
     * is 0, the share button does nothing.
     */
    private var seq: Int = 0
    private var topCommentId: Int = 0
    /**
     * Holds the most recently created share handler, and only until onActivityResult hands it a
     * result.
     */
    private var shareApi: ShareApi? = null
    /**
     * The title, intro and image fields are filled from the details response and stay empty
     * strings if that request fails or the fields are missing.
     */
    private var opusTitle: String = ""
    private var opusIntro: String = ""
    private var opusShareImage: String = ""
    /**
     * Set by the share request right before the share popup opens, so the share callbacks always
     * read a URL fetched on that tap.
     */
    private var opusShareUrl: String = ""

    /**
     * Passed to ComicOpusFragment and stays 0 when the details carry no opusInfo or opusId.
     */
    private var dramaId = 0
    /**
     * Backing list read by both the ViewPager adapter and the tab navigator; it is empty until
     * setup runs, so the screen starts with no pages or tabs.
     */
    private val fragments = arrayListOf<BaseFragmentAdapter.Fragments>()

    override fun initBinding(): ActivityOpusDetailBinding {
        return ActivityOpusDetailBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Falls back to 1097 when the extra is missing, while topCommentId falls back to 0.
        seq = intent.getIntExtra("seq", 1097)
        topCommentId = intent.getIntExtra("topCommentId", 0)
        setTransparentStatusBar()
        setDarkStatusBar()
        // The adapter is built over the still-empty list, and setup later appends to it and
        // notifies.
        binding.vpContainer.adapter = BaseFragmentAdapter(supportFragmentManager, fragments)
        binding.tab.navigator = CommonNavigator(context).apply {
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                // Reads the live list size, so the notify call in setup makes new tabs appear.
                override fun getCount() = fragments.size

                override fun getTitleView(context: Context, i: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        text = fragments[i].title
                        // The dimension resource is already in pixels, so it is applied with
                        // COMPLEX_UNIT_PX to avoid scaling it a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen._16sp).toFloat())
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        selectedColor = DisplayUtil.getColor(R.color.theme_text_color)
                        normalColor = DisplayUtil.getColor(R.color.theme_text_color_light)
                        // Tapping a title moves the pager to the same index i.
                        setOnClickListener { binding.vpContainer.currentItem = i }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        setColors(DisplayUtil.getColor(R.color.color_text_theme))
                        mode = LinePagerIndicator.MODE_EXACTLY
                        yOffset = 20f
                        roundRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                        lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._6dp).toFloat()
                        lineHeight = DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                    }
            }
        }
        binding.tab.let {
            // Links the indicator to the pager, so swiping and tab selection stay in sync.
            ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        }
        ViewUtil.setOnClickListener(this, binding.ivBack, binding.ivShare, binding.ivMore)

        ApiRequester.INSTANCE
            .getComicDetails(this, seq, object : JsonCallback<ComicDetails>() {
                override fun onSuccess(response: Response<ComicDetails>?) {
                    // If the body, data or opusPBDetails is null, nothing happens and the screen
                    // stays without tabs.
                    response?.body()?.data?.opusPBDetails?.let {
                        setup(it)
                        opusTitle = it.opusInfo?.opusTitle ?: ""
                        opusIntro = it.opusInfo?.opusIntro ?: ""
                        // Uses the small image first, then the original, and otherwise an empty
                        // string.
                        opusShareImage = it.opusPBDrama?.images?.small?.f
                            ?: it.opusPBDrama?.images?.original?.f ?: ""
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    toast(msg)
                    // Any request error shows the message and closes the screen.
                    finish()
                }
            })
    }

    /**
     * Appends two pages to fragments on each call, so it is meant to run once per successful
     * details response.
     */
    private fun setup(dataBean: ComicDetails.DataBean.OpusPBDetailsBean) {
        dataBean.opusPBDrama?.images?.let {
            // The background is a blurred copy of the original image.
            GlideUtil.loadBlur(this, it.original?.f, binding.ivBackground)
        }
        dataBean.opusInfo?.let {
            // dramaId must be set before the second page is built below, because bundleOf copies
            // its current value at that point.
            dramaId = dataBean.opusInfo?.opusId ?: 0
        }
        fragments.add(
            BaseFragmentAdapter.Fragments(
                ComicDetailOriginalFragment::class.java,
                "绘本详情", bundleOf(
                    "data" to dataBean,
                    "seq" to seq,
                    "topCommentId" to topCommentId
                )
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                ComicOpusFragment::class.java,
                "绘本作品", bundleOf("dramaId" to dramaId)
            )
        )
        // Both the pager and the tabs read fragments, so both need the notify call to show the new
        // entries.
        binding.vpContainer.adapter?.notifyDataSetChanged()
        binding.tab.navigator.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v) {
            null -> {}
            binding.ivBack -> finish()
            binding.ivShare -> {
                if (seq == 0)
                    return
                if (!DataOperation.doOrLogin(true))
                    return
                // Share requests send seq with the fixed value 3, the same value that onReport
                // places last in ReportParam.
                ApiRequester.INSTANCE.share(this, seq, 3, object : JsonCallback<ShareData>() {
                    override fun onSuccess(response: Response<ShareData>?) {
                        // The popup opens only when the response code is 0, and any other code is
                        // ignored without a message.
                        response?.body()?.takeIf { it.code == 0 }?.let {
                            opusShareUrl = it.data?.url ?: ""
                            XPopup.Builder(context)
                                .isDestroyOnDismiss(true)
                                .hasStatusBarShadow(false)
                                .asCustom(OpusSharePopupView(context, this@ComicDetailOriginalActivity))
                                .show()
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        toast("分享失败：$msg")
                    }
                })
            }
            binding.ivMore -> {
                XPopup.Builder(context)
                    .hasStatusBarShadow(false)
                    .asCustom(OpusMorePopupView(context, this))
                    .show()
            }
        }
    }

    //举报
    override fun onReport(type: Int) {
        // Only type comes from the popup; the other arguments are seq and fixed values.
        val param = ReportParam(1, type, seq, 3)
        ApiRequester.INSTANCE.report(this, param, object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>?) {
                // The server message is shown whatever the result code, and may be null.
                toast(response?.body()?.msg)
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    override fun onShareQQ() {
        // Each share creates a new handler that replaces any earlier one held in shareApi.
        shareApi = ShareToQQ(this, this)
        shareApi?.doShare(
            QQShareEntity.createImageTextInfo(
                opusTitle, opusShareUrl, opusShareImage, opusIntro,
                getString(R.string.application_name)
            )
        )
    }

    override fun onShareWeiXin() {
        shareWeiXin(false)
    }

    override fun onShareTimeline() {
        shareWeiXin(true)
    }

    /**
     * onShareWeiXin and onShareTimeline both go through here and differ only in the is_timeline
     * flag.
     */
    private fun shareWeiXin(isTimeline: Boolean) {
        shareApi = ShareToWeiXin(this, this)
        shareApi?.doShare(
            this,
            bundleOf(
                "is_timeline" to isTimeline,
                "image_url" to opusShareImage,
                "share_url" to opusShareUrl,
                "share_description" to opusIntro,
                "share_title" to opusTitle
            )
        )
    }

    override fun onShareWeiBo() {
        shareApi = ShareToWeiBo(this, this)
        shareApi?.doShare(
            this, bundleOf(
                "share_text" to "#${getString(R.string.application_name)}#《$opusTitle》经典故事有声绘本，免费阅读进行中！$opusShareUrl",
                "image_url" to opusShareImage
            )
        )
    }

    override fun onShareSuccess(type: SocialType?) {
        toast("分享成功")
    }

    override fun onShareFailed(type: SocialType?, msg: String?) {
        toast("分享失败:$msg")
    }

    override fun onShareCancel(type: SocialType?) {
        toast("分享成功")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to the pending share handler, which is then cleared so each
        // handler receives at most one result.
        super.onActivityResult(requestCode, resultCode, data)
        shareApi?.onActivityResult(requestCode, resultCode, data)
        shareApi = null
    }

}
