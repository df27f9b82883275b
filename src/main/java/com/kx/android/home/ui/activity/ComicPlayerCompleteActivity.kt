/*
 * Shows a completion screen after a story session, picking its message and buttons from the "type"
 * extra, and lets the user leave, go on to posting the opus, or share it. init copies every extra
 * into fields before building the layout. Sharing has two stages: a server share request fills
 * opusShareUrl and opens a right-side popup, whose callbacks build a platform ShareApi and send
 * the cached title, intro, image and URL. The ShareApi is kept in a field so onActivityResult can
 * pass the platform's reply to it, and the OnShareListener callbacks report the outcome.
 */
package com.kx.android.home.ui.activity

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin

import com.kx.android.home.R
import com.kx.android.home.databinding.ActivityComicPlayerCompleteBinding
import com.kx.android.home.ui.popup.PlayerSharePopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.SerializableStringMap
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.model.Response

import org.jetbrains.anko.internals.AnkoInternals

class ComicPlayerCompleteActivity : BaseViewBindingActivity<ActivityComicPlayerCompleteBinding>(),
    View.OnClickListener,
    PlayerSharePopupView.OpusShareListener, ShareApi.OnShareListener {

    /**
     * Values matched against the "type" extra in init; any other value, including the default 0,
     * reveals no type-specific block and sets no text.
     */
    companion object {
        const val TYPE_LISTEN = 1 //听
        const val TYPE_TELL = 2 //自己讲故事
        const val TYPE_PLAY = 3 //玩游戏/角色扮演
    }

    /**
     * Popup opened after a successful share request; kept so the WeiXin path can destroy it before
     * handing off.
     */
    private var basePopupView: BasePopupView? = null
    private var star: Int = 0
    private var totalStar: Int = 0
    private var type: Int = 0
    private var title: String = ""
    private var coverUrl: String = ""
    private var opusId: Int = 0
    /**
     * Only set when the "records" extra is a SerializableStringMap; otherwise it stays null and is
     * passed as null to the post screen.
     */
    private var sceneRecordsList: SerializableStringMap? = null


    /**
     * Replaced by each share method and cleared after onActivityResult forwards a result, so a
     * result reaches only the ShareApi that started the latest share.
     */
    private var shareApi: ShareApi? = null

    private var opusTitle: String = ""
    private var opusIntro: String = ""
    /**
     * Starts from the intent extra but is overwritten with the server URL, or "" when the response
     * has none, on each successful share request.
     */
    private var opusShareUrl: String = ""
    private var opusShareImage: String = ""
    /**
     * opusSeq and opusType are the only values sent in the share request.
     */
    private var opusSeq: Int = 0
    private var opusType: Int = 0

    override fun init() {
        type = intent.getIntExtra("type", 0)
        star = intent.getIntExtra("star", 0)
        totalStar = intent.getIntExtra("totalStar", 0)
        // Calling toString() on a nullable String turns a missing extra into the text "null"
        // rather than throwing.
        title = (intent.getStringExtra("opusTitle") as String?).toString()
        coverUrl = (intent.getStringExtra("coverUrl") as String?).toString()
        opusId = intent.getIntExtra("dramaId", 0)

        // Read as Serializable and type-checked, so a value of any other type is ignored instead
        // of failing a cast.
        val records = intent.getSerializableExtra("records")
        if (records != null && records is SerializableStringMap) {
            sceneRecordsList = records
        }
        opusTitle = (intent.getStringExtra("opusTitle") as String?).toString()
        opusIntro = (intent.getStringExtra("opusIntro") as String?).toString()
        opusShareUrl = (intent.getStringExtra("opusShareUrl") as String?).toString()
        opusShareImage = (intent.getStringExtra("opusShareImage") as String?).toString()
        opusSeq = intent.getIntExtra("opusSeq", 0)
        opusType = intent.getIntExtra("opusType", 0)

        setTransparentStatusBar()
        enterFullScreenOld()
        // The status bar height is added to both the left and top margins: with a 24px bar and
        // _12dp resolving to 36px, the back button sits 60px from the left and 24px from the top.
        val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
        binding.ivBack.setOnClickListener(this)
        val params: FrameLayout.LayoutParams =
            binding.ivBack.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            statusBarHeight + DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
            statusBarHeight,
            0,
            0
        )
        binding.ivBack.layoutParams = params
        // TYPE_PLAY hides the text line and shows stars as "star/totalStar", so 3 of 5 reads
        // "3/5"; listen and play share llPlayAndListen while tell uses llTell.
        when (type) {
            TYPE_LISTEN -> {
                //听
                binding.tvText.text = "你真棒，听完了整个故事~"
                binding.llPlayAndListen.visibility = View.VISIBLE
            }
            TYPE_TELL -> {
                //自己讲故事
                binding.tvText.text = "你真棒，讲完了整个故事~"
                binding.llTell.visibility = View.VISIBLE
            }
            TYPE_PLAY -> {
                //玩游戏/角色扮演
                binding.tvText.visibility = View.GONE
                binding.tvStar.text = "$star/$totalStar"
                binding.llStar.visibility = View.VISIBLE
                binding.llPlayAndListen.visibility = View.VISIBLE
            }
        }
        // Sets this activity as the click listener on all five views, so onClick tells them apart
        // by identity.
        ViewUtil.setOnClickListener(this, binding.ivBack, binding.llBack, binding.llBack2, binding.llPost, binding.llShare)
    }

    override fun initBinding(): ActivityComicPlayerCompleteBinding =
        ActivityComicPlayerCompleteBinding.inflate(layoutInflater)

    /**
     * Views are compared by reference; a null view or any view not listed falls through with no
     * action.
     */
    override fun onClick(v: View?) {
        when {
            v == null -> {
            }
            v == binding.ivBack || v == binding.llBack || v == binding.llBack2 -> {
                finish()
            }
            v == binding.llPost -> {
                // Hands title, id, cover and scene records to PostComicOpusActivity, then finishes
                // so going back from posting does not return here.
                AnkoInternals.internalStartActivity(
                        this,
                        PostComicOpusActivity::class.java,
                        arrayOf(
                                Pair("title", title),
                                Pair("dramaId", opusId),
                                Pair("coverUrl", coverUrl),
                                Pair("records", sceneRecordsList)
                        )
                )
                finish()
            }
            v == binding.llShare -> {
                // Stops here when doOrLogin(true) returns false, before any request is sent.
                if (!DataOperation.doOrLogin(true)) return

                // The popup is shown only when the response body exists and its code is 0; any
                // other code produces neither popup nor message.
                ApiRequester.INSTANCE.share(this, opusSeq, opusType, object : JsonCallback<ShareData>() {
                    override fun onSuccess(response: Response<ShareData>?) {
                        response?.let {
                            response.body()?.let {
                                if (it.code == 0) {
                                    opusShareUrl = it.data?.url ?: ""
                                    basePopupView = XPopup.Builder(this@ComicPlayerCompleteActivity)
                                        .popupPosition(PopupPosition.Right)
                                        .setPopupCallback(object : SimpleCallback() {
                                            // Reapplies full screen each time the popup is
                                            // dismissed.
                                            override fun onDismiss(popupView: BasePopupView?) {
                                                super.onDismiss(popupView)
                                                enterFullScreenOld()
                                            }
                                        })
                                        .asCustom(
                                                PlayerSharePopupView(
                                                        this@ComicPlayerCompleteActivity,
                                                        this@ComicPlayerCompleteActivity
                                                )
                                        )
                                        .show()
                                }
                            }

                        }
                    }

                    // The toast includes the server message; a null msg prints as "null".
                    override fun onError(code: Int, msg: String?) {
                        toast("分享失败：$msg")
                    }

                })
            }
        }
    }

    /**
     * Builds a QQ image-and-text share from the cached opus fields, with the app name as the last
     * argument.
     */
    override fun onShareQQ() {
        shareApi = ShareToQQ(this@ComicPlayerCompleteActivity, this)
        shareApi?.doShare(QQShareEntity.createImageTextInfo(opusTitle, opusShareUrl, opusShareImage, opusIntro, getString(R.string.application_name)))
    }

    override fun onShareWeiXin() {
        shareWeiXin(isTimeline = false)
    }

    override fun onShareTimeline() {
        shareWeiXin(isTimeline = true)
    }

    /**
     * Destroys the popup first, then sends one bundle for both chat and timeline; only
     * "is_timeline" differs between the two callers.
     */
    private fun shareWeiXin(isTimeline: Boolean) {
        basePopupView?.destroy()
        shareApi = ShareToWeiXin(this@ComicPlayerCompleteActivity, this)
        shareApi?.doShare(this, bundleOf(
                "is_timeline" to isTimeline,
                "image_url" to opusShareImage,
                "share_url" to opusShareUrl,
                "share_description" to opusIntro,
                "share_title" to opusTitle
        ))
    }

    /**
     * The WeiBo text joins the app name between # marks, the opus title in 《》, a fixed line and
     * the share URL.
     */
    override fun onShareWeiBo() {
        shareApi = ShareToWeiBo(this@ComicPlayerCompleteActivity, this)
        shareApi?.doShare(this, bundleOf(
                "share_text" to "#${getString(R.string.application_name)}#《${opusTitle}》经典故事有声绘本，免费阅读进行中！$opusShareUrl",
                "image_url" to opusShareImage
        ))
    }

    /**
     * Each share result callback reapplies full screen before showing its toast.
     */
    override fun onShareSuccess(type: SocialType?) {
        enterFullScreenOld()
        toast("分享成功")
    }

    override fun onShareFailed(type: SocialType?, msg: String?) {
        enterFullScreenOld()
        toast("分享失败:" + msg)
    }

    override fun onShareCancel(type: SocialType?) {
        enterFullScreenOld()
        toast("分享成功")
    }

    /**
     * Forwards the result to the current ShareApi if there is one, then drops it, so a later
     * result with no new share reaches nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareApi?.onActivityResult(requestCode, resultCode, data)

        shareApi = null
    }
}
