/*
 * Plays one work's video and shows its comment list underneath, in full screen. init reads the
 * work id from the intent, asks for the work's details and starts the player only once they
 * arrive, then loads comments page by page through the presenter. A CountingTimer counts the
 * seconds the video actually plays. onDestroy uses that count, with the video's length, to report
 * a watched percentage and to save the local history. The collect, like, share, report and
 * emotion-comment actions each check login first, and every popup restores full screen when it
 * closes.
 */
package com.kx.android.home.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import com.kx.android.home.R
import com.kx.android.home.contract.OpusCommonContract
import com.kx.android.home.databinding.ActivityVideoDetailBinding
import com.kx.android.home.entity.event.CommentEmotionEvent
import com.kx.android.home.presenter.OpusCommonPresenter
import com.kx.android.home.ui.adapter.VideoCommentAdapter
import com.kx.android.home.ui.popup.PlayerSharePopupView
import com.kx.android.home.ui.popup.VideoEmoticonPopupView
import com.kx.android.home.ui.popup.VideoIntroPopupView
import com.kx.android.home.ui.popup.VideoMorePopupView
import com.kx.android.lib.videoplayer.StandardVideoController
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.ReportParam
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.CountingTimer
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDetailActivity : BaseMvpActivity<ActivityVideoDetailBinding, OpusCommonPresenter>(),
    View.OnClickListener, OnItemChildClickListener, OpusCommonContract.View, OnLoadMoreListener,
    VideoMorePopupView.OnReportCallback, ShareApi.OnShareListener, PlayerSharePopupView.OpusShareListener {

    /**
     * Work id from the intent. Every detail, comment, like, collect, share and report request is
     * keyed by it, and a value of 0 blocks sharing.
     */
    private var seq = 0
    /**
     * Null when the extra is missing or 0, since both read as 0. Only the first comment request in
     * init passes it on.
     */
    private var topCommentId: Int? = null
    /**
     * Backing list that the adapter is handed in full. Comment pages are appended to it, and like
     * clicks change its items in place.
     */
    private val list: MutableList<CommentBean.DataBean.CommentListBean> = mutableListOf()
    /**
     * Next comment page to request. It goes up only when a non-empty page arrives and goes back to
     * 0 after a comment is posted.
     */
    private var page = 0
    /**
     * Set by onLoadMore so showComment knows it must call loadMoreComplete, then cleared there.
     */
    private var isLoadMore = false
    /**
     * Owner id of the work, copied from the details response. It is passed to addComment when an
     * emotion is sent.
     */
    private var userId = 0
    private var opusType = 0
    private var detail: OpusDetails.DataBean.OpusDetailsBean? = null
    private var opusIntro = ""
    private var opusTitle = ""
    /**
     * Filled from the share response just before the share popup opens, so the share methods read
     * the latest link.
     */
    var opusShareUrl = ""
    private var opusShareImage = ""

    /**
     * Set from the details response. initPlayer hands it to the player.
     */
    private var videoUrl = ""

    // 记录播放时长
    private var playingTimeCount = 0
    /**
     * Video length in whole seconds, set on STATE_PREPARED. It stays 0 if the player never
     * prepares, and onDestroy then skips the watch report. playingTimeCount holds the seconds
     * played and never goes past this value.
     */
    private var playingDuration = 0

    /**
     * Loaded in init, given this video when the player starts, and written back in onDestroy.
     */
    private lateinit var historyList: HistoryList

    // 视频已收藏标识(视频详情接口返回)
    private var isCollection = false

    /**
     * Posted to flPlayer in init and removed in onDestroy, so it can't run after the views are
     * released.
     */
    private val measureLayoutRunnable = MeasureLayoutRunnable()

    /**
     * 评论列表适配器
     */
    private lateinit var adapter: VideoCommentAdapter

    /**
     * 用于加载更多评论
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule

    private var loadingPopup: LoadingPopupView? = null

    /**
     * The sharer used last, kept so onActivityResult can pass the share result to it. It is
     * cleared after that one pass.
     */
    private var shareApi: ShareApi? = null

    // 分享弹窗
    private var basePopupView: BasePopupView? = null

    // 计时器实例
    private val countingTimer = CountingTimer()

    override fun init() {
        seq = intent.getIntExtra("seq", 0)
        topCommentId = intent.getIntExtra("topCommentId", 0)
        if (topCommentId == 0) {
            topCommentId = null
        }
        historyList = DataOperation.getVideoHistory()

        // Each tick adds one second while the count is below the duration and stops the timer once
        // it is reached. Example: with a 90 s video the count stops at 90, even if playback goes
        // on or the video is replayed.
        countingTimer.setOnCountingListener(object : CountingTimer.OnChronometerTickListener {
            override fun onCountingTimerTick(timer: CountingTimer) {
                if (playingTimeCount < playingDuration) {
                    playingTimeCount++
                    Log.i("VideoDetailActivity", "playingTimeCount($playingTimeCount) --> +1s")
                } else {
                    if (timer.isStarted()) {
                        timer.stop()
                    }
                }
            }
        })

        loadingPopup = XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    OkGo.getInstance().cancelTag(this)
                }
            }).asLoading()
        // Details request for this work. Both success and error arrive after init has returned.
        ApiRequester.INSTANCE.getOpusDetails(
            this@VideoDetailActivity,
            seq,
            0,
            object : JsonCallback<OpusDetails>() {
                override fun onSuccess(response: Response<OpusDetails>?) {
                    // If any level of the body is null, detail stays null and none of the fields
                    // below are set.
                    detail = response?.body()?.data?.opusDetails

                    detail?.apply {
                        opusData?.apply {
                            // Here userId and status come from opusData. A work that isn't the
                            // current user's own and whose status isn't 1 shows an offline notice
                            // and closes the screen.
                            if (userId != DataOperation.getUserInfoNotNull().id && status != 1) {
                                toast("该作品已下线")
                                finish()
                                return
                            }
                            opusIntro = intro
                            opusTitle = title
                            // Uses the small image first, then the original, then an empty string.
                            opusShareImage =
                                images?.small?.f ?: images?.original?.f ?: ""
                            this@VideoDetailActivity.userId = userId
                            this@VideoDetailActivity.opusType = opusType

                            binding.tvTitle.text = opusTitle
                            // The player starts only when a video URL exists. Because the response
                            // is asynchronous, it also checks that the activity is still alive.
                            opusData?.media?.video?.f?.also {
                                videoUrl = it
                                if (!isFinishing && !isDestroyed) {
                                    initPlayer()
                                }
                            }

                            // The server sends 1 for a collected work. The icon is updated to
                            // match.
                            this@VideoDetailActivity.isCollection = this.isCollection == 1
                            toggleCollection()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    toast(msg)
                    finish()
                }
            })

        // 隐藏状态栏膨胀至全屏
        setTransparentStatusBar()
        // 切换全屏
        enterFullScreenOld()

        // Posted so the runnable runs after layout, when flPlayer has a real width.
        binding.flPlayer.post(measureLayoutRunnable)

        ViewUtil.setOnClickListener(
            this,
            binding.ivBack,
            binding.tvTitle,
            binding.llCollect,
            binding.llShare,
            binding.llMore,
            binding.ivSendEmotion
        )

        adapter = VideoCommentAdapter()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.setOnItemChildClickListener(this)
        (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Auto load-more also fires when the first page doesn't fill the screen, and each fire
        // calls onLoadMore.
        loadMoreModule = adapter.loadMoreModule.apply {
            setOnLoadMoreListener(this@VideoDetailActivity)
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
        }

        // First page with page = 0. Only this request carries topCommentId.
        presenter.getComment(seq, page, topCommentId)
    }

    private fun toggleCollection() {
        if (isCollection) {
            GlideUtil.loadImage(this, R.mipmap.ic_video_collect_yes, binding.ivCollect)
        } else {
            GlideUtil.loadImage(this, R.mipmap.ic_video_collect_no, binding.ivCollect)
        }
    }

    private fun initPlayer() {
        // quickStart is called on the controller before it is attached to the player.
        val controller = StandardVideoController(this)
        controller.apply {
            quickStart()
        }
        binding.player.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                // 10: 恢复为普通(非全屏)播放器
                if (playerState == VideoView.PLAYER_NORMAL) {
                    // 隐藏状态栏膨胀至全屏
                    setTransparentStatusBar()
                    // 切换全屏
                    enterFullScreenOld()
                }
            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // 已准备好
                    VideoView.STATE_PREPARED -> {
                        // Milliseconds are cut to whole seconds. Example: 90500 ms becomes 90.
                        playingDuration = (binding.player.duration / 1000).toInt()
                    }
                    // 播放中
                    VideoView.STATE_PLAYING -> {
                        // The isStarted checks stop repeated PLAYING or PAUSED states from
                        // starting or stopping the timer twice.
                        if (!countingTimer.isStarted()) {
                            countingTimer.start()
                        }
                    }
                    // 已暂停
                    VideoView.STATE_PAUSED -> {
                        if (countingTimer.isStarted()) {
                            countingTimer.stop()
                        }
                    }
                }
            }
        })
        // The controller and URL must be set before start, because start opens the URL that is set
        // at that moment.
        binding.player.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        binding.player.setVideoController(controller)
        binding.player.setUrl(videoUrl)
        binding.player.start()

        // The work is added to the history each time initPlayer runs, which is once per successful
        // details response with a video.
        historyList.addVideoHistory(detail)
    }

    override fun initBinding(): ActivityVideoDetailBinding = ActivityVideoDetailBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        if (v != null) {
            when (v) {
                binding.ivBack -> {
                    finish()
                }
                binding.llCollect -> {
                    // Returns when doOrLogin reports false, so a user who is not logged in changes
                    // nothing.
                    if (!DataOperation.doOrLogin(true, false)) return

                    // The icon, flag and toast flip before the request is sent, and a failed
                    // request changes the icon and flag back.
                    val isCancelCollection: Int
                    if (isCollection) {
                        toast("取消收藏")
                        isCancelCollection = 1
                    } else {
                        toast("收藏成功")
                        isCancelCollection = 0
                    }
                    isCollection = !isCollection
                    toggleCollection()
                    ApiRequester.INSTANCE.addCollection(
                        this,
                        CollectionParams(opusType, seq, isCancelCollection),
                        object : JsonCallback<BaseResult>() {
                            override fun onSuccess(response: Response<BaseResult>?) {
                            }

                            override fun onError(code: Int, msg: String?) {
                                // isCancelCollection is 1 only when the work was collected before
                                // the click, so this puts the old flag back.
                                isCollection = isCancelCollection == 1
                                toggleCollection()
                                toast(msg)
                            }
                        }
                    )
                }
                binding.tvTitle -> {
                    // Side popup with the title and intro. Like every popup here, its onDismiss
                    // calls enterFullScreenOld to restore full screen.
                    XPopup.Builder(this)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                enterFullScreenOld()
                            }
                        })
                        .asCustom(VideoIntroPopupView(this, binding.tvTitle.text.toString(), opusIntro))
                        .show()
                }
                binding.llShare -> {
                    if (!DataOperation.doOrLogin(true, false)) return
                    // Without a work id there is nothing to share, so the request is never sent.
                    if (this.seq == 0) return
                    ApiRequester.INSTANCE.share(this, this.seq, opusType, object : JsonCallback<ShareData>() {
                        override fun onSuccess(response: Response<ShareData>?) {
                            if (response == null) return
                            val shareData = response.body()
                            // A missing body or a non-zero code ends here without a popup or
                            // toast.
                            if (shareData == null || shareData.code != 0) return
                            response.body()?.data.let {
                                // The link becomes empty when data is null, and the popup still
                                // opens.
                                opusShareUrl = it?.url ?: ""
                                // Kept in basePopupView so shareWeiXin can destroy it before it
                                // hands over to WeChat.
                                basePopupView = XPopup.Builder(this@VideoDetailActivity)
                                    .popupPosition(PopupPosition.Right)
                                    .setPopupCallback(object : SimpleCallback() {
                                        override fun onDismiss(popupView: BasePopupView) {
                                            super.onDismiss(popupView)
                                            enterFullScreenOld()
                                        }
                                    })
                                    .asCustom(PlayerSharePopupView(this@VideoDetailActivity, this@VideoDetailActivity))
                                    .show()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            toast("分享失败：$msg")
                        }
                    })
                }
                binding.llMore -> {
                    XPopup.Builder(this)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                enterFullScreenOld()
                            }
                        })
                        .asCustom(VideoMorePopupView(this, this))
                        .show()
                }
                binding.ivSendEmotion -> {
                    XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                enterFullScreenOld()
                            }
                        })
                        .asCustom(VideoEmoticonPopupView(this))
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {

        // The timer is destroyed before the count is read below, so no tick can change it during
        // teardown.
        countingTimer.destroy()

        binding.flPlayer.removeCallbacks(measureLayoutRunnable)
        binding.player.release()


        DataOperation.saveVideoHistory(historyList)

        // Skipped when the video never prepared, which also avoids dividing by zero.
        if (playingDuration > 0) {
            ApiRequester.INSTANCE.addListenHistory(
                "not_cancel_me",
                seq,
                (playingTimeCount.toFloat() / playingDuration * 100).toInt(),
                object : JsonCallback<BaseResult>() {
                    override fun onSuccess(response: Response<BaseResult>?) {
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
        }
        super.onDestroy()
    }

    override fun onResume() {
        binding.player.resume()
        super.onResume()
    }

    override fun onPause() {
        binding.player.pause()
        super.onPause()
    }

    override fun shouldRegisterEventBus(): Boolean = true

    /**
     * Called on the main thread. It receives events only because shouldRegisterEventBus returns
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendEmotion(event: CommentEmotionEvent) {
        // Only logged-in users post the event's text. The presenter answers through
        // onCommentAdded.
        if (DataOperation.doOrLogin(true, false)) {
            presenter.addComment(seq, opusType, 3, 0, 0, userId, event.textContent)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (DataOperation.doOrLogin(true, false)) {
            // Likes can't be undone here: a row that is already liked ignores the click.
            if (list[position].isLike == 1) {
                return
            }
            // The row is kept by reference so the error handler can find it again with indexOf. If
            // onCommentAdded has cleared the list in the meantime, indexOf returns -1 and no row
            // is redrawn.
            val item = list[position]
            val oldLike = item.isLike
            // Optimistic update: the flag and count change and the row redraws before the request
            // is sent. An error reverts both.
            list[position].isLike = 1
            list[position].likeCount++
            adapter.notifyItemChanged(position)
            ApiRequester.INSTANCE.like(
                this,
                LikeParams(1, seq, list[position].toUserId, list[position].commentId),
                object : JsonCallback<BaseResult>() {
                    override fun onSuccess(response: Response<BaseResult>?) {
                        Log.d("VideoDetailActivity", "onSuccess: ${response?.body()?.msg}")
                    }

                    override fun onError(code: Int, msg: String?) {
                        item.isLike = oldLike
                        item.likeCount--
                        val index = list.indexOf(item)
                        if (index >= 0) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                })
        }
    }

    override fun createPresenter(): OpusCommonPresenter {
        return OpusCommonPresenter()
    }

    override fun showComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        // An empty page shows the empty view and ends load-more. page stays where it was.
        if (comments.isEmpty()) {
            adapter.setEmptyView(R.layout.view_video_comment_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // The page counts up only after a non-empty result, so the next onLoadMore asks for the
        // following page.
        page++
        list.addAll(comments)
        // The whole accumulated list is passed each time, not just the new page.
        adapter.setList(list)

        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>) {
    }

    override fun showTopComment(
        comment: CommentBean.DataBean.CommentListBean,
        info: CommentBean.DataBean.TopCommentInfoBean
    ) {
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Any loading error reported to the view marks the load-more footer as failed.
        loadMoreModule.loadMoreFail()
    }

    /**
     * After a comment is posted, the list and paging are reset and page 0 is reloaded without
     * topCommentId. Load-more is turned back on because an earlier empty page may have ended it.
     */
    override fun onCommentAdded(msg: String) {
        toast(msg)
        list.clear()
        adapter.notifyDataSetChanged()
        page = 0
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        presenter.getComment(seq, page)
        binding.rvContent.smoothScrollToPosition(0)
    }

    override fun onBackPressed() {
        // The player gets the back press first. When it returns true it has handled the press, and
        // the activity stays open.
        if (binding.player.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    inner class MeasureLayoutRunnable : Runnable {
        override fun run() {
            // Only on devices that are not all-screen, the player box gets a 16:9 height from its
            // width. Example: a width of 1080 gives 607.
            if (!DisplayUtil.isAllScreenDevice()) {
                if (!isFinishing && !isDestroyed) {
                    binding.flPlayer.layoutParams.height = (binding.flPlayer.width * .5625f).toInt()
                    binding.flPlayer.requestLayout()
                }
            }
        }
    }

    override fun onLoadMore() {
        // The flag is set before the request so showComment can complete the footer when the page
        // arrives.
        isLoadMore = true
        presenter.getComment(seq, page)
    }

    override fun onReport(type: Int) {
        // Reports need a login. The server's message is shown whether the request succeeds or
        // fails.
        if (DataOperation.doOrLogin(true, false)) {
            ApiRequester.INSTANCE.report(this, ReportParam(1, type, seq, 2),
                object : JsonCallback<BaseResult>() {
                    override fun onSuccess(response: Response<BaseResult>?) {
                        toast(response?.body()?.msg)
                    }

                    override fun onError(code: Int, msg: String?) {
                        toast(msg)
                    }
                })
        }
    }

    /**
     * 分享给QQ好友
     */
    override fun onShareQQ() {
        // A new sharer is made for each share and kept in shareApi for onActivityResult.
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

    /**
     * 分享给微信好友
     */
    override fun onShareWeiXin() {
        shareWeiXin(false)
    }

    /**
     * 分享到微信朋友圈
     */
    override fun onShareTimeline() {
        shareWeiXin(true)
    }

    private fun shareWeiXin(isTimeline: Boolean) {
        // The share popup is destroyed before WeChat opens. Destroying it does nothing when no
        // popup was created.
        basePopupView?.destroy()

        // One method serves both WeChat targets. Only the is_timeline flag differs between them.
        shareApi = ShareToWeiXin(this, this)
        shareApi?.doShare(
            this, bundleOf(
                "is_timeline" to isTimeline,
                "image_url" to opusShareImage,
                "share_url" to opusShareUrl,
                "share_description" to opusIntro,
                "share_title" to opusTitle
            )
        )
    }

    /**
     * 分享到微博
     */
    override fun onShareWeiBo() {
        shareApi = ShareToWeiBo(this, this)
        shareApi?.doShare(
            this,
            bundleOf(
                "share_text" to "#${getString(R.string.application_name)}#《${opusTitle}》知识与快乐并存，孩子爱看的动画~$opusShareUrl",
                "image_url" to opusShareImage
            )
        )
    }

    override fun onShareSuccess(type: SocialType) {
        // All three share callbacks restore full screen first, because the share flow leaves this
        // screen.
        enterFullScreenOld()
        toast("分享成功")
    }

    override fun onShareFailed(type: SocialType, msg: String?) {
        enterFullScreenOld()
        toast("分享失败:$msg")
    }

    override fun onShareCancel(type: SocialType) {
        enterFullScreenOld()
        toast("分享成功")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes only to the sharer that started it. shareApi is then cleared so a later
        // result doesn't reach it again.
        if (shareApi != null) {
            shareApi?.onActivityResult(requestCode, resultCode, data)
            shareApi = null
        }
    }

}
