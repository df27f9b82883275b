/*
 * Shows the detail page of one picture-book work: the header (cover, title, entry buttons, like
 * and collect state) is filled from a detail bean passed in the arguments, and a paged list of
 * comments is loaded below it. initView reads the arguments, wires the list, pull-to-refresh and
 * scroll-driven load-more, then asks the presenter for the first comment page; lazyInit later
 * fills the header and obtains microphone permission and a voice token. Comment pages come back
 * through showComment, which uses the page, isRefresh and isLoadMore fields that onRefresh and
 * onLoadMore set before each request. Clicks open popups or player activities and record the work
 * in historyList, which onResume loads and onPause saves, so onResume must run before any launch.
 */
package com.kx.android.home.ui.fragment.comic

import android.Manifest
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.OpusCommonContract
import com.kx.android.home.databinding.FragmentComicDetailBinding
import com.kx.android.home.presenter.OpusCommonPresenter
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.activity.ComicPlayerActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.home.ui.popup.ComicIntroPopupView
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.lib.recorder.view.CommentPopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.CommentPopupEvent
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.DiaryDetailParams
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.VoiceToken
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.db.Analysis
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ACache
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupType
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.KeyboardUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.permissionx.guolindev.PermissionX
import com.umeng.analytics.MobclickAgent

import kotlin.collections.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * data class：ComicDetails.DataBean.OpusPBDetailsBean,
 *
 */
class ComicDetailOriginalFragment : BaseMvpFragment<FragmentComicDetailBinding, OpusCommonPresenter>(R.layout.fragment_comic_detail),
    View.OnClickListener, OpusCommonContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Besides listing comments, the adapter is registered as a PlayEngine listener in initView and
     * removed in onDestroyView, so it only hears playback events while the view exists.
     */
    private val adapter = OpusCommentAdapter()

    /**
     * Work id read from the "seq" argument (0 when missing); sent with every comment, like and
     * collection request.
     */
    private var seq: Int = 0

    private var opusType: Int = 0

    /**
     * Value 2 sends every launch to ComicPlayerActivity; any other value, including the default 0,
     * sends it to ComicStaticPlayerActivity.
     */
    private var opusProperty: Int = 0

    /**
     * Author's id from opusInfo; top-level comments and the work-level like target this user.
     */
    private var userId: Int = 0

    /**
     * Stays null unless the "data" argument holds this bean type; then lazyInit fills nothing and
     * every launch is skipped by its data?.run.
     */
    private var data: ComicDetails.DataBean.OpusPBDetailsBean? = null

    /**
     * Backing list for the adapter; click positions index straight into it, so it must always
     * match what the adapter shows.
     */
    private val list = ArrayList<CommentBean.DataBean.CommentListBean>()

    /**
     * Null means no pinned comment; only the first request from initView passes it.
     */
    private var topCommentId: Int? = null

    /**
     * Flipped locally before the server call, so the icon changes at once whatever the response.
     */
    private var isLike: Boolean = false

    private var isCollection: Boolean = false

    /**
     * Set by onLoadMore and cleared by showComment after it marks the load-more footer complete.
     */
    private var isLoadMore = false

    /**
     * Set by onRefresh; tells showComment to drop the old list before appending.
     */
    private var isRefresh = false

    private var isMutual: Boolean = false

    private var isOriginal: Boolean = false

    private var isMySelf: Boolean = false

    /**
     * Count of non-empty pages received so far, used as the index of the next request; reset to 0
     * on refresh.
     */
    private var page = 0

    private var title: String = ""

    private var intro: String = ""

    private var cover: String = ""

    /**
     * True only when actStudy is 0 or 1; decides whether ivPlay opens play mode or falls back to
     * watchComic.
     */
    private var canPlay: Boolean = false

    /**
     * Passed unchanged to every comment popup and to ChildCommentActivity.
     */
    private var recordingDuration: Int = 60000

    /**
     * Derived in lazyInit from isOriginal, isMutual and isMySelf; stays false if data is null.
     */
    private var commentTextOrVoiceEnable: Boolean = false

    /**
     * lazyInit overwrites this with the cache lookup, and a null result there is what triggers a
     * new token request.
     */
    private var voiceToken: String? = ""

    private lateinit var aCache: ACache

    private lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Set to true only by checkPermission's callback and never reset here, so a later revocation
     * is not noticed.
     */
    private var isGranted = false

    private var opusTitle: String = ""

    private var opusIntro: String = ""

    /**
     * Handed to the player activities as the share target; nothing in this class changes it.
     */
    private var opusShareUrl: String = "https://www.picturebook.example/"

    private var opusShareImage: String = ""

    /**
     * Built once in initView; dismissing it cancels every OkGo request tagged with this fragment.
     */
    private var loadingPopup: BasePopupView? = null

    /**
     * A non-zero value makes rlStory visible and is the id requested when it is tapped.
     */
    private var diaryId: Int = 0

    /**
     * Assigned in onResume; every launch path adds to it, so touching it before the first onResume
     * would throw.
     */
    private lateinit var historyList: HistoryList

    override fun initBinding(view: View): FragmentComicDetailBinding = FragmentComicDetailBinding.bind(view)

    /**
     * 页面初始化
     */
    override fun initView() {

        // Reads arguments, configures the list, refresh and load-more, builds the loading popup
        // and requests the first comment page. Header data is left to lazyInit.
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))

        binding.refresh.setOnRefreshListener(this)

        arguments?.run {

            seq = getInt("seq", 0)

            // Checked with is first so an argument of another type leaves data null instead of
            // failing the cast.
            if (getSerializable("data") is ComicDetails.DataBean.OpusPBDetailsBean)
                data = getSerializable("data") as ComicDetails.DataBean.OpusPBDetailsBean
        }

        ViewUtil.setOnClickListener(this, binding.ivPlay, binding.rlListen, binding.rlStory, binding.rlTell, binding.llIntro,
            binding.llCommentText, binding.ivVoice, binding.ivCollect, binding.ivLike, binding.ivEmotion)

        aCache = ACache.get(context)

        binding.rvContent.layoutManager = LinearLayoutManager(context)

        binding.rvContent.isNestedScrollingEnabled = true

        (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.rvContent.adapter = adapter.also {
            it.setOnItemClickListener(this)
            it.setOnItemChildClickListener(this)
        }

        // A missing argument and an explicit 0 both end up as null, so the presenter gets no
        // pinned comment in either case.
        topCommentId = arguments?.getInt("topCommentId", 0) ?: 0
        if (topCommentId == 0)
            topCommentId = null

        loadMoreModule = adapter.loadMoreModule.also {
            it.setOnLoadMoreListener(this)
            // Auto load-more and not-full-page loading are off; more pages are requested only by
            // the scroll listener below or by tapping the footer.
            it.isAutoLoadMore = false
            it.isEnableLoadMoreIfNotFullPage = false
        }

        // The RecyclerView sits inside a NestedScrollView, so the adapter cannot see the end of
        // the list; this listener watches the outer scroll instead.
        binding.svContent.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->

            val contentHeight = v.getChildAt(0).measuredHeight

            val scrollViewMeasuredHeight: Int = v.measuredHeight

            // Fires once the remaining scroll is under half a screen. Example: content 3000 px,
            // view 1800 px, display 2000 px gives a threshold of 3000 - 1800 - 1000 = 200, so any
            // scrollY above 200 qualifies.
            if (scrollY > contentHeight - scrollViewMeasuredHeight - DisplayUtil.getDisplayHeight() / 2) {

                // Only a Complete status starts a load, which keeps repeated scroll events from
                // sending duplicate requests while one is in flight or after the end was reached.
                if (loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete)
                    loadMoreModule.loadMoreToLoading()
            }
        }

        PlayEngine.INSTANCE.addOnPlayerEventListener(adapter)
        PlayEngine.INSTANCE.isRequestAudioFocus = true

        loadingPopup = XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // The callback is an anonymous object, so the qualified this is needed to
                    // cancel by the fragment's tag, the tag used by the diary request.
                    OkGo.getInstance().cancelTag(this@ComicDetailOriginalFragment)
                }
            })
            .asLoading()
            .setTitle("正在读取素材...")

        // Page is 0 here; topCommentId is sent only on this first call, not on refresh or
        // load-more.
        presenter.getComment(seq, page, topCommentId)
    }

    /**
     * 页面懒加载
     */
    override fun lazyInit() {

        // Copies the work's fields out of data, fills the header, sets the entry buttons from the
        // act flags, then asks for permission and loads or fetches the voice token.
        data?.run {

            opusType = opusInfo.opusType

            opusProperty = opusInfo.opusProperty

            userId = opusInfo.userId

            this@ComicDetailOriginalFragment.isOriginal = opusInfo.original == 1

            this@ComicDetailOriginalFragment.isCollection = opusInfo.isCollection == 1

            this@ComicDetailOriginalFragment.isLike = opusInfo.isLike == 1

            this@ComicDetailOriginalFragment.isMutual = opusInfo.isFollow == 1

            // The author's id is compared with the logged-in user's id; a match makes the work the
            // user's own.
            this@ComicDetailOriginalFragment.isMySelf = opusInfo.userId == DataOperation.getUserInfoNotNull().id

            this@ComicDetailOriginalFragment.title = opusInfo.opusTitle

            this@ComicDetailOriginalFragment.intro = opusInfo.opusIntro

            this@ComicDetailOriginalFragment.diaryId = opusPBDrama.diaryId

            if (diaryId != 0)
                binding.rlStory.visibility = View.VISIBLE

            // The same fields are read again with safe calls and an empty-string fallback; these
            // copies feed the share extras of the player launches.
            opusTitle = opusInfo?.opusTitle ?: ""

            opusIntro = opusInfo?.opusIntro ?: ""

            // Uses the small image if present, else the original, else an empty string.
            opusShareImage = opusPBDrama?.images?.small?.f ?: opusPBDrama?.images?.original?.f ?: ""

            // region 封面和背景色处理

            opusPBDrama?.run {

                // 背景色
                runCatching { binding.viewCoverBg.setBackgroundColor(Color.parseColor(bgcolor)) }

                // 把第一帧背景图预加载到缓存
                runCatching {
                    // Warms Glide's disk cache with the first scene background at screen size;
                    // runCatching covers an empty scenes list, where scenes[0] would throw.
                    Glide.with(this@ComicDetailOriginalFragment)
                        .load(scenes[0].sceneImageBackground?.f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload(DisplayUtil.getDisplayWidth(), DisplayUtil.getDisplayHeight())
                }

                images?.let { this@ComicDetailOriginalFragment.cover = it.original.f }

                // Each act flag is a tri-state: -1 hides the entry, 1 shows its selected marker,
                // other values leave the default look.
                act?.run {
                    // 互动动画标志位
                    when (actListen) {
                        -1 -> binding.rlListen.visibility = View.GONE
                        1 -> binding.ivListenSelect.visibility = View.VISIBLE
                    }

                    // 图文漫画标志位
                    when (actStudy) {
                        // Both 0 and 1 enable interactive play (canPlay true); any other value
                        // shows the watch animation and label and leaves canPlay false.
                        1, 0 -> {
                            SVGAParser.shareParser().decodeFromAssets("anim/anim_comic_play.svga", object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    // The parse result arrives asynchronously, so runCatching
                                    // guards against the view no longer being usable.
                                    runCatching {
                                        binding.ivPlay.setImageDrawable(SVGADrawable(videoItem))
                                        binding.ivPlay.startAnimation()
                                    }
                                }
                                override fun onError() {}
                            })
                            binding.tvPlay.text = "互动学习"
                            this@ComicDetailOriginalFragment.canPlay = true
                        }
                        else -> {
                            SVGAParser.shareParser().decodeFromAssets("anim/anim_comic_watch.svga", object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    runCatching {
                                        binding.ivPlay.setImageDrawable(SVGADrawable(videoItem))
                                        binding.ivPlay.startAnimation()
                                    }
                                }
                                override fun onError() {}
                            })
                            binding.tvPlay.text = "看绘本"
                            this@ComicDetailOriginalFragment.canPlay = false
                        }
                    }
                    when (actTalk) {
                        -1 -> binding.rlTell.visibility = View.GONE
                        1 -> binding.ivTellSelect.visibility = View.VISIBLE
                    }
                }
            }

            // cover stays empty when images is null, and the empty string is still handed to the
            // loader.
            GlideUtil.loadComicCover(binding.ivCover.context, this@ComicDetailOriginalFragment.cover, binding.ivCover)

            binding.tvTitle.text = this@ComicDetailOriginalFragment.title

            // Both icons are drawn from the flags just read so the header starts in the server's
            // state.
            toggleLike()

            toggleCollection()

            // Text and voice comments are enabled when the work is original, the author is
            // followed, or the viewer is the author; the flag is passed to every comment popup.
            commentTextOrVoiceEnable = this@ComicDetailOriginalFragment.isOriginal ||
                    this@ComicDetailOriginalFragment.isMutual || this@ComicDetailOriginalFragment.isMySelf

            // Posted so it runs after layout, when the title row's top, height and bottom have
            // real values.
            binding.llCommentTitle.post {

                val layoutParams = binding.fakeBg.layoutParams as RelativeLayout.LayoutParams

                // The fake background starts just below the comment title row and is as tall as
                // that row's bottom coordinate, e.g. top 900 and height 60 give a top margin of
                // 960 and a height of 960.
                layoutParams.setMargins(0, binding.llCommentTitle.top + binding.llCommentTitle.height, 0, 0)

                layoutParams.height = binding.llCommentTitle.bottom

                binding.fakeBg.layoutParams = layoutParams

                binding.fakeBg.requestLayout()
            }
        }

        // Runs even when data is null, so the microphone prompt shows on first view.
        checkPermission()

        Log.d("ComicDetailFragment", "lazyInit: 获取语音识别token")

        // A cached token is reused; a null read means it is absent or expired and triggers the
        // request below.
        voiceToken = aCache.getAsString("voice_token")
        if (voiceToken == null)
            ApiRequester.INSTANCE.getVoiceToken(this, object : JsonCallback<VoiceToken>() {
                override fun onSuccess(response: Response<VoiceToken>?) {
                    response?.body()?.data?.accessToken?.run {
                        // Cache lifetime is expireTime minus the current time in seconds, e.g. an
                        // expireTime 86400 s ahead keeps the token for 86400 seconds.
                        aCache.put("voice_token", token, (expireTime - System.currentTimeMillis() / 1000).toInt())
                        voiceToken = token
                        Log.d("ComicDetailFragment", "lazyInit: 重新刷新语音识别token")
                    }
                }
                override fun onError(code: Int, msg: String?) {
                    toast(msg)
                }
            })

        // Logs before the async request answers, so a fresh fetch still reports false here.
        Log.d("ComicDetailFragment", "lazyInit: token缓存 - ${!voiceToken.isNullOrEmpty()}")
    }

    override fun shouldRegisterEventBus() = true

    /**
     * Chooses the filled or empty like icon from isLike; called after every change to that flag.
     */
    private fun toggleLike() {
        if (isLike)
            GlideUtil.loadImage(context, R.mipmap.ic_like_yes, binding.ivLike)
        else
            GlideUtil.loadImage(context, R.mipmap.ic_like_no, binding.ivLike)
    }

    /**
     * Same pattern as toggleLike for the collect icon and isCollection.
     */
    private fun toggleCollection() {
        if (isCollection)
            GlideUtil.loadImage(context, R.mipmap.ic_collect_yes, binding.ivCollect)
        else
            GlideUtil.loadImage(context, R.mipmap.ic_collect_no, binding.ivCollect)
    }

    /**
     * 控件点击事件集中处理
     */
    override fun onClick(view: View?) {
        // Dispatches every registered click; most branches first require login through doOrLogin
        // and return silently when it fails.
        view ?: return
        when (view) {
            //作品介绍
            binding.llIntro -> XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .hasShadowBg(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(ComicIntroPopupView(context!!, title, intro)).show()

            //表情评论
            binding.ivEmotion -> {
                if (!DataOperation.doOrLogin(true)) return
                // Emoticon popup, type argument 3; the text and voice buttons open the same popup
                // with 1 and 2. The keyboard is hidden before dismiss.
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun beforeDismiss(popupView: BasePopupView) {
                            KeyboardUtils.hideSoftInput(popupView)
                            super.beforeDismiss(popupView)
                        }
                    })
                    .asCustom(CommentPopupView(context!!, 3, commentTextOrVoiceEnable, recordingDuration)).show()
            }

            //文字评论
            binding.llCommentText -> {
                if (!DataOperation.doOrLogin(true)) return
                XPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        // The text popup opens the soft keyboard, so it is hidden from the root
                        // after dismiss.
                        override fun onDismiss(popupView: BasePopupView) {
                            super.onDismiss(popupView)
                            KeyboardUtils.hideSoftInput(binding.root)
                        }
                    })
                    .asCustom(CommentPopupView(context!!, 1, commentTextOrVoiceEnable, recordingDuration)).show()
            }

            //语音评论
            binding.ivVoice -> {
                if (!DataOperation.doOrLogin(true)) return
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun beforeDismiss(popupView: BasePopupView) {
                            KeyboardUtils.hideSoftInput(popupView)
                            super.beforeDismiss(popupView)
                        }
                    })
                    .asCustom(CommentPopupView(context!!, 2, commentTextOrVoiceEnable, recordingDuration)).show()
            }

            //收藏
            binding.ivCollect -> {
                if (!DataOperation.doOrLogin(true)) return
                // Toggles both ways: the new state is drawn first and then sent to the presenter.
                isCollection = !isCollection
                toggleCollection()
                presenter.collection(opusType, seq, isCollection)
            }

            //点赞
            binding.ivLike -> {
                if (!DataOperation.doOrLogin(true)) return
                // Liking is one-way here: once liked, further taps do nothing and there is no
                // unlike request.
                if (isLike) return
                isLike = !isLike
                toggleLike()
                // Type 3 is sent for a work like; comment likes in onItemChildClick send type 1
                // with a comment id.
                presenter.like(3, seq, userId)
            }

            //听故事
            binding.rlListen -> watchComic()

            //跳转到讲故事页面
            binding.rlTell -> {
                if (!DataOperation.doOrLogin(true)) return
                // Without microphone permission the request is repeated and the tap ends; the user
                // must tap again after granting.
                if (!isGranted) {
                    checkPermission()
                    ToastUtil.show("缺少必要权限:麦克风权限")
                    return@onClick
                }
                data?.run {
                    // Analytics event tagged with entrance "4" for record mode; play uses "3",
                    // diary "5", watch "2".
                    MobclickAgent.onEvent(
                        context, "PBPage_sceneEntrance_click", Analysis.getOpusInfo(
                            opusInfo.opusType, opusInfo.seq, opusInfo.opusTitle, userId
                        ).also { map -> map["sceneEntrance"] = "4" }
                    )
                }
                // Both player activities are opened in record mode with the token and permission
                // state.
                if (opusProperty != 2)
                    data?.run { context?.startActivity<ComicStaticPlayerActivity>("data" to this, "isRecordMode" to true, "voiceToken" to voiceToken, "isGranted" to isGranted) }
                else
                    data?.run { context?.startActivity<ComicPlayerActivity>("data" to this, "isRecordMode" to true, "voiceToken" to voiceToken, "isGranted" to isGranted) }
                // The work is added to history after the launch; the list is saved to storage in
                // onPause.
                historyList.addComicHistory(data)
            }

            //看绘本
            binding.ivPlay -> if (canPlay) {
                if (!DataOperation.doOrLogin(true)) return
                if (!isGranted) {
                    checkPermission()
                    ToastUtil.show("缺少必要权限:麦克风权限")
                    return@onClick
                }
                data?.run {
                    MobclickAgent.onEvent(
                        context, "PBPage_sceneEntrance_click", Analysis.getOpusInfo(
                            opusInfo.opusType, opusInfo.seq, opusInfo.opusTitle, userId
                        ).also { map -> map["sceneEntrance"] = "3" }
                    )
                }
                if (opusProperty != 2)
                    data?.run {
                        context?.startActivity<ComicStaticPlayerActivity>("data" to this,"isPlayMode" to true,"voiceToken" to voiceToken,
                            "opusTitle" to opusTitle, "opusIntro" to opusIntro, "opusShareUrl" to opusShareUrl, "opusShareImage" to opusShareImage)
                    }
                else
                    data?.run {
                        context?.startActivity<ComicPlayerActivity>("data" to this,"isPlayMode" to true,"voiceToken" to voiceToken,"isGranted" to isGranted,
                            "opusTitle" to opusTitle, "opusIntro" to opusIntro, "opusShareUrl" to opusShareUrl, "opusShareImage" to opusShareImage)
                    }
                historyList.addComicHistory(data)
            } else watchComic()

            //跳转到创作日记页面
            binding.rlStory -> {
                if (!DataOperation.doOrLogin(true)) return
                data?.run {
                    MobclickAgent.onEvent(
                        context, "PBPage_sceneEntrance_click", Analysis.getOpusInfo(
                            opusInfo.opusType, opusInfo.seq, opusInfo.opusTitle, userId
                        ).also { map -> map["sceneEntrance"] = "5" }
                    )
                }
                // Fetches the diary with the loading popup shown from onStart to onFinish;
                // dismissing the popup early cancels the request by this fragment's tag.
                ApiRequester.INSTANCE.getDiaryDetailWithList(this, true, DiaryDetailParams(diaryId = diaryId), object: JsonCallback<DiaryDetailBean>() {
                    override fun onStart(request: Request<DiaryDetailBean, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        loadingPopup?.show()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        loadingPopup?.smartDismiss()
                    }

                    override fun onSuccess(response: Response<DiaryDetailBean>?) {
                        try {
                            response?.body()?.data?.run {
                                // Copies user, work and diary from the response into a new
                                // OpusDiarysBean and posts it so the host opens the diary page.
                                postEvent(IndexToActivityEvent(IndexToActivityEvent.COMIC_REC_DIARY, bundleOf("data" to
                                        DiaryDetailBean.DataBean.OpusDiarysBean().also {
                                            it.userInfo = userInfo
                                            it.opusInfo = opusInfo
                                            it.opusDiary = opusDiary
                                        }
                                )))
                            }
                        } catch (e: Exception) { toast("加载失败:${e.message}") }
                    }

                    override fun onError(code: Int, msg: String?) { toast(msg) }
                })
            }
        }
    }

    /**
     * Opens the player in plain watch mode without login or permission checks, passing canPlay so
     * the player knows whether interaction is allowed, then records history.
     */
    private fun watchComic() {
        data?.run {
            MobclickAgent.onEvent(
                context, "PBPage_sceneEntrance_click", Analysis.getOpusInfo(
                    opusInfo.opusType, opusInfo.seq, opusInfo.opusTitle, userId
                ).also { map -> map["sceneEntrance"] = "2" }
            )
        }
        if (opusProperty != 2)
            data?.run {
                context?.startActivity<ComicStaticPlayerActivity>("data" to this, "voiceToken" to voiceToken, "canPlay" to canPlay, "isGranted" to isGranted,
                    "opusTitle" to opusTitle, "opusIntro" to opusIntro, "opusShareUrl" to opusShareUrl, "opusShareImage" to opusShareImage)
            }
        else
            data?.run {
                context?.startActivity<ComicPlayerActivity>("data" to this,  "voiceToken" to voiceToken, "canPlay" to canPlay, "isGranted" to isGranted,
                    "opusTitle" to opusTitle, "opusIntro" to opusIntro, "opusShareUrl" to opusShareUrl, "opusShareImage" to opusShareImage)
            }
        historyList.addComicHistory(data)
    }

    /**
     * 界面销毁时关闭音频焦点请求并移除播放监听
     */
    override fun onDestroyView() {
        // Audio focus is switched off and the adapter listener removed before the view goes, so
        // playback events never reach a detached list.
        PlayEngine.INSTANCE.isRequestAudioFocus = false
        PlayEngine.INSTANCE.removeOnPlayerEventListener(adapter)
        super.onDestroyView()
    }

    override fun createPresenter() = OpusCommonPresenter()

    override fun onResume() {
        // History is reloaded on every resume so changes made by other screens are picked up
        // before this fragment adds to it.
        historyList = DataOperation.getComicHistory()
        super.onResume()
    }

    override fun onPause() {
        // Playback stops whenever the fragment is paused, and the history collected while resumed
        // is saved.
        PlayEngine.INSTANCE.release()
        DataOperation.saveComicHistory(historyList)
        super.onPause()
    }

    /**
     * Appends one page of comments. On refresh the list is cleared and load-more re-enabled first;
     * an empty page shows the empty view and ends load-more. Example: a first page of 5 moves page
     * from 0 to 1 and, since 5 < 8, ends load-more with the footer hidden.
     */
    override fun showComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        if (comments.isEmpty()) {
            adapter.setEmptyView(R.layout.view_opus_comment_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // Counts only non-empty pages, so after an empty response the next request repeats the
        // same index.
        page++
        list.addAll(comments)
        adapter.setList(list)
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
        // Compares the total list size, not this page's size, so once 8 or more comments are
        // loaded a short page alone does not end loading.
        if (list.size < 8 && loadMoreModule.loadMoreStatus != LoadMoreStatus.End)
            loadMoreModule.loadMoreEnd(true)
    }

    /**
     * Child and top comments are not shown on this page, so both callbacks do nothing.
     */
    override fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>) {}

    override fun showTopComment(comment: CommentBean.DataBean.CommentListBean, info: CommentBean.DataBean.TopCommentInfoBean) {}

    override fun onCommentAdded(msg: String) { toast(msg) }

    /**
     * Marks the footer failed so the user can tap it to retry the same page.
     */
    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        toast(message)
        loadMoreModule.loadMoreFail()
    }

    /**
     * Also stops the refresh spinner, which is left running otherwise after a pull-to-refresh.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    /**
     * Requests the page counted so far; showComment clears isLoadMore and completes the footer.
     */
    override fun onLoadMore() {
        isLoadMore = true
        presenter.getComment(seq, page)
    }

    /**
     * Resets the page and sets the flag; the old comments stay on screen until showComment
     * receives the new first page.
     */
    override fun onRefresh() {
        page = 0
        isRefresh = true
        presenter.getComment(seq, page)
    }

    /**
     * Replying to a tapped comment: the params carry its commentId as both parent ids and its
     * author as the target, and the popup shows the author's name.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!DataOperation.doOrLogin(true)) return
        val params = CommentParams(opusType, -1, seq, list[position].commentId, list[position].commentId, list[position].fromUserId, "")
        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    KeyboardUtils.hideSoftInput(binding.root)
                }
            })
            .asCustom(CommentPopupView(context!!, 1, commentTextOrVoiceEnable, recordingDuration, false, list[position].fromUserName, params)).show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {

            R.id.ll_voice -> {
                if (list[position].isPlaying) {
                    PlayEngine.INSTANCE.url = list[position].audio?.f
                    PlayEngine.INSTANCE.start()
                }
            }

            // Asks the host through an event to open the comment author's profile.
            R.id.iv_avatar -> postEvent(IndexToActivityEvent(IndexToActivityEvent.USER_PROFILE, bundleOf("userId" to list[position].fromUserId)))

            R.id.iv_like -> {
                if (!DataOperation.doOrLogin(true)) return
                // A comment can be liked once; the count is raised and the row redrawn before the
                // server call.
                if (list[position].isLike == 1) return
                list[position].isLike = 1
                list[position].likeCount++
                adapter.notifyItemChanged(position)
                presenter.like(1, seq, list[position].toUserId, list[position].commentId)
            }

            // Opens the replies of this comment, passing the same comment settings used on this
            // page.
            R.id.tv_comment_count -> context?.startActivity<ChildCommentActivity>(
                "seq" to seq, "opusType" to opusType, "commentId" to list[position].commentId, "userId" to list[position].fromUserId,
                "commentTextOrVoiceEnable" to commentTextOrVoiceEnable, "recordingDuration" to recordingDuration
            )
        }
    }

    /**
     * Sends a comment when a popup posts its result. Non-resumed instances ignore the event, so
     * only the visible page sends it. Content type is 1 for text, 2 for voice and 3 for emoticon;
     * a reply passes parentId twice and its toUserId, while a top-level comment passes 0, 0 and
     * the author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentText(event: CommentPopupEvent) {
        if (!isResumed) return
        when (event.mode) {
            CommentPopupEvent.MODE_TEXT ->
                if (null == event.data)
                    presenter.addComment(seq, opusType, 1, 0, 0, userId, event.content)
                else event.data?.run {
                    presenter.addComment(seq, opusType, 1, parentId, parentId, toUserId, event.content)
                }
            CommentPopupEvent.MODE_VOICE ->
                if (null == event.data)
                    // Voice comments send an empty text and pass the event content as the last
                    // argument instead.
                    presenter.addComment(seq, opusType, 2, 0, 0, userId, "", event.content)
                else event.data?.run {
                    presenter.addComment(seq, opusType, 2, parentId, parentId, toUserId, "", event.content)
                }
            CommentPopupEvent.MODE_EMOTICON ->
                if (null == event.data)
                    presenter.addComment(seq, opusType, 3, 0, 0, userId, event.content)
                else event.data?.run {
                    presenter.addComment(seq, opusType, 3, parentId, parentId, toUserId, event.content)
                }
        }
    }

    // region 权限申请

    private fun checkPermission() {
        // Requests microphone permission with an explanation dialog first and a settings prompt
        // after permanent denial; isGranted becomes true only when every requested permission is
        // granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest -> // 自己实现弹窗逻辑
                if (beforeRequest)
                    scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "我已明白")
                else
                    scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "确认", "取消")
            }
            .onForwardToSettings { scope, deniedList -> // 自己实现弹窗逻辑
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted)
                    isGranted = true
            }
    }
    // endregion
}
