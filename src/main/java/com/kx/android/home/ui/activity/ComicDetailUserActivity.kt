/*
 * Shows the detail screen for one user comic, picked by the "seq" intent extra. init wires a
 * ViewPager and a tab strip to the shared fragments list, then requests the details. On success it
 * caches the title, intro and image for sharing and calls setup, which adds the one detail page
 * and refreshes both adapters. The share button first fetches a share URL from the server, then
 * opens a popup whose callbacks create a QQ, WeChat or Weibo sharer and keep it in shareApi until
 * onActivityResult forwards the result to it and clears it.
 */
package com.kx.android.home.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerAdapter
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivityOpusDetailBinding
import com.kx.android.home.ui.fragment.comic.ComicDetailUserFragment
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
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ComicDetailUserActivity : BaseViewBindingActivity<ActivityOpusDetailBinding>(),
    View.OnClickListener, OpusMorePopupView.OnReportCallback, OpusSharePopupView.OpusShareListener,
    ShareApi.OnShareListener {

    /**
     * The comic's key, read from the intent. 0 means the extra was missing, and the share button
     * does nothing while it is 0.
     */
    private var seq = 0
    /**
     * Set in setup from the opus id when present; otherwise it stays 0.
     */
    private var dramaId = 0
    private var topCommentId = 0 //顶部显示的评论
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Both the pager adapter and the navigator adapter read this list directly, so any change must
     * be followed by notifying both. It is empty until the details load, so the screen starts with
     * no tabs.
     */
    val fragments: MutableList<BaseFragmentAdapter.Fragments> = ArrayList()
    private var shareApi: ShareApi? = null

    //分享
    private var opusTitle: String = ""
    /**
     * These share strings default to empty, so share calls never receive null. If a share runs
     * before the details have loaded, it sends empty title, intro and image.
     */
    private var opusIntro: String = ""
    private var opusShareUrl: String = ""
    private var opusShareImage: String = ""

    override fun init() {
        // Missing extras fall back to 0.
        seq = intent.getIntExtra("seq", 0)
        topCommentId = intent.getIntExtra("topCommentId", 0)
        setTransparentStatusBar()
        setDarkStatusBar()

        // The adapter is built over the still empty list, so pages only appear after setup adds
        // one and notifies.
        binding.vpContainer.adapter =
            BaseFragmentAdapter(supportFragmentManager, fragments) as PagerAdapter?
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                val fragment = fragments[index]
                pagerTitleView.text = fragment.title
                // The size is passed in pixels from the dimension resource, so it is not scaled a
                // second time as sp.
                pagerTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelOffset(R.dimen._16sp).toFloat()
                )
                pagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                pagerTitleView.selectedColor = DisplayUtil.getColor(R.color.theme_text_color)
                pagerTitleView.normalColor = DisplayUtil.getColor(R.color.theme_text_color_light)
                // Tapping a title moves the pager to that title's index.
                pagerTitleView.setOnClickListener { binding.vpContainer.currentItem = index }
                return pagerTitleView
            }

            // No indicator is drawn, so only the selected and normal colors mark the current tab.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.tab.navigator = commonNavigator
        // Binds the tab strip and the pager so that scrolling and selection stay in sync in both
        // directions.
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        ViewUtil.setOnClickListener(this, binding.ivBack, binding.ivShare, binding.ivMore)
        ApiRequester.INSTANCE.getUserComicDetails(this, seq, object : JsonCallback<ComicDetails>() {

            override fun onSuccess(response: Response<ComicDetails>?) {
                // An empty body or missing data returns quietly and leaves the screen without
                // pages. Only onError closes it.
                val data = response?.body()?.data ?: return
                opusTitle = data.opusPBShowDetails?.opusInfo?.opusTitle ?: ""
                opusIntro = data.opusPBShowDetails?.opusInfo?.opusIntro ?: ""
                // Prefers the small image, falls back to the original, and then to an empty
                // string.
                opusShareImage = data.opusPBShowDetails?.opusPBShow?.images?.small?.f
                    ?: data.opusPBShowDetails?.opusPBShow?.images?.original?.f ?: ""
                setup(data)
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
                finish()
            }
        })

        // When this popup is dismissed, it cancels every OkGo request tagged with this activity.
        loadingPopup = XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                OkGo.getInstance().cancelTag(this@ComicDetailUserActivity)
            }
        }).asLoading()
    }

    /**
     * Each call appends another page. A second successful load would therefore add a duplicate
     * tab.
     */
    private fun setup(dataBean: ComicDetails.DataBean) {
        // The background is a blur of the original image only. The small image is not used here.
        dataBean.opusPBShowDetails.opusPBShow?.images?.let {
            GlideUtil.loadBlur(
                this,
                it.original?.f,
                binding.ivBackground
            )
        }
        dataBean.opusPBShowDetails?.opusInfo?.opusId?.run { dramaId = this }
        fragments.add(
            BaseFragmentAdapter.Fragments(
                ComicDetailUserFragment::class.java,
                "绘本详情",
                bundleOf(
                    "data" to dataBean,
                    "seq" to seq,
                    "topCommentId" to topCommentId
                )
            )
        )
        // Both notifications are needed because the pager and the navigator each work from their
        // own count of pages.
        binding.vpContainer.adapter?.notifyDataSetChanged()
        binding.tab.navigator.notifyDataSetChanged()
    }

    override fun initBinding(): ActivityOpusDetailBinding {
        return ActivityOpusDetailBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()
            binding.ivShare -> {
                // Share stops unless DataOperation.doOrLogin(true) returns true.
                if (!DataOperation.doOrLogin(true)) return
                if (seq == 0) return
                ApiRequester.INSTANCE.share(this, seq, 5, object : JsonCallback<ShareData>() {
                    override fun onSuccess(response: Response<ShareData>?) {
                        val data = response?.body() ?: return
                        // Only code 0 opens the share popup. Any other code ends the flow with no
                        // message.
                        if (data.code == 0) {
                            opusShareUrl = data.data?.url ?: ""
                            // The popup is destroyed on dismiss, so each share builds a fresh view
                            // bound to this activity as its listener.
                            XPopup.Builder(context).isDestroyOnDismiss(true)
                                .hasStatusBarShadow(false)
                                .asCustom(OpusSharePopupView(context, this@ComicDetailUserActivity))
                                .show()
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        toast("分享失败：$msg")
                    }
                })
            }
            binding.ivMore -> {
                XPopup.Builder(context).hasStatusBarShadow(false)
                    .asCustom(OpusMorePopupView(context, this)).show()
            }
        }
    }

    override fun onReport(type: Int) {
        // Reports this comic by seq with the type chosen in the more popup. The reply's msg is
        // toasted whatever its code.
        ApiRequester.INSTANCE.report(this, ReportParam(1, type, seq, 3), object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>?) {
                toast(response?.body()?.msg)
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    /**
     * Each share method replaces shareApi with a new sharer, so onActivityResult reaches the
     * sharer that started the current share.
     */
    override fun onShareQQ() {
        shareApi = ShareToQQ(this, this)
        shareApi?.doShare(
            QQShareEntity.createImageTextInfo(
                opusTitle,
                opusShareUrl,
                opusShareImage,
                opusIntro,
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
     * isTimeline is the only difference between the WeChat friend share and the timeline share.
     * The bundle is otherwise identical.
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

    /**
     * Weibo receives one combined text: the app name as a hashtag, the title in brackets, a fixed
     * phrase, and the share URL appended at the end, plus the image.
     */
    override fun onShareWeiBo() {
        shareApi = ShareToWeiBo(this, this)
        shareApi?.doShare(
            this,
            bundleOf(
                "share_text" to "#${getString(R.string.application_name)}#《$opusTitle》经典故事有声绘本，免费阅读进行中！$opusShareUrl",
                "image_url" to opusShareImage
            )
        )
    }

    /**
     * The three result callbacks only show a toast. None of them resets shareApi; that happens in
     * onActivityResult.
     */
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
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded first and shareApi is cleared after, so a later result with no
        // share in progress goes nowhere.
        shareApi?.onActivityResult(requestCode, resultCode, data)
        shareApi = null
    }
}
