/*
 * Shows a user-made comic work with its header, the play and read-along entries, a linked story,
 * like and collect buttons, and a paged comment list. initView reads the arguments, wires the
 * clicks, sets up the list and asks OpusCommonPresenter for the first comment page. lazyInit then
 * fills the header from the passed ComicDetails.DataBean, asks for the microphone permission and
 * loads the speech token, so it needs aCache from initView first. Presenter results come back
 * through showComment, onLoadingError and hideLoading, while new comments arrive as
 * CommentPopupEvent over EventBus. page, isRefresh and isLoadMore tie refresh to paging, and
 * onDestroyView saves historyList and drops the PlayEngine listener.
 */
package com.kx.android.home.ui.fragment.comic

import android.Manifest
import android.graphics.Color
import android.util.Log
import android.view.View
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
import com.kx.android.home.databinding.FragmentComicDetailUserBinding
import com.kx.android.home.presenter.OpusCommonPresenter
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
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
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupType
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.KeyboardUtils
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * @Description 用户作品详情
 */
class ComicDetailUserFragment :
    BaseMvpFragment<FragmentComicDetailUserBinding, OpusCommonPresenter>(R.layout.fragment_comic_detail_user),
    View.OnClickListener, OpusCommonContract.View, OnItemClickListener, OnItemChildClickListener,
    OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Series number of the shown work, read from the "seq" argument. Every comment, like and
     * collect request is keyed by it.
     */
    private var seq = 0
    /**
     * Copied from the work info in lazyInit, so it stays 0 when no data argument was given. An
     * opusProperty of 2 selects ComicPlayerActivity, and any other value selects
     * ComicStaticPlayerActivity.
     */
    private var opusType = 0
    private var opusProperty = 0
    /**
     * Id of the work's author. Top-level comments and the work like are addressed to it.
     */
    private var userId = 0
    /**
     * Linked story id. A nonzero value reveals rlStory, whose click requests that story's details.
     */
    private var diaryId = 0
    /**
     * Number of non-empty comment pages received so far, which is also the index of the next page
     * to request. showComment increments it and onRefresh resets it to 0.
     */
    private var page = 0
    /**
     * Set by onLoadMore and cleared in showComment after loadMoreComplete, so only a load-more
     * response completes the footer.
     */
    private var isLoadMore = false
    /**
     * Set by onRefresh. The next showComment clears the old list before appending, so the old
     * comments stay visible until the response arrives.
     */
    private var isRefresh = false
    /**
     * Like and collect states start from the server flags, where 1 means true, and drive the icons
     * through toggleLike and toggleCollection.
     */
    private var isLike = false
    private var isCollection = false
    /**
     * isOriginal, isMutual and isMyself together feed commentTextOrVoiceEnable. isMyself also
     * hides the follow button.
     */
    private var isOriginal = false
    private var isMyself = false
    private var isMutual = false
    /**
     * Only ever set to true, by the permission callback. The rlTell click checks it before opening
     * record mode.
     */
    private var isGranted = false
    private var commentTextOrVoiceEnable =
        false // 文字留言或语音留言开关控制(绘本原创或绘本已关注的作者或留言个人作品,语音及文字留言可用)
    /**
     * Passed unchanged to every CommentPopupView and to ChildCommentActivity.
     */
    private var recordingDuration = 60000 // 语音录制时长
    /**
     * Used only by the tvListenOriginal click. It stays 0 when the details carry no opusInfo.
     */
    private var seqOriginal = 0 // 作品系列号(原作系列号)
    /**
     * Comment to place in the first page. A missing or 0 argument becomes null. Only the call in
     * initView passes it; onLoadMore and onRefresh call getComment without it.
     */
    private var topCommentId: Int? = null
    /**
     * Registered as a PlayEngine listener in initView and removed again in onDestroyView.
     */
    private val adapter = com.kx.android.home.ui.adapter.OpusCommentAdapter()
    /**
     * Backing list for the adapter. Positions from the adapter callbacks index into it, so it must
     * stay in step with adapter.setList.
     */
    private val list = mutableListOf<CommentBean.DataBean.CommentListBean>()
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var aCache: ACache
    /**
     * Work details from the "data" argument. When it is null, lazyInit leaves every derived field
     * at its default and the data?. blocks in the click handlers do nothing.
     */
    private var data: ComicDetails.DataBean? = null
    /**
     * Loaded in initView, appended to by the play and read-along clicks, and saved in
     * onDestroyView.
     */
    private lateinit var historyList: HistoryList
    /**
     * Speech token taken from the cache or the network. It may still be null when a player is
     * opened before the request returns, and that null is passed on as an extra.
     */
    private var voiceToken: String? = ""
    /**
     * Built once in initView. It is shown when the story request starts and dismissed when that
     * request finishes.
     */
    private var loadingPopup: BasePopupView? = null
    private var title: String = "" // 作品名
    private var intro: String = "" // 简介
    /**
     * opusTitle, opusIntro and the two share fields are passed as extras when ivPlay opens a
     * player.
     */
    private var opusTitle = ""
    private var opusIntro = ""
    private var opusShareUrl = "https://www.opus-share.example/"
    private var opusShareImage = ""


    /**
     * Binds the fragment's inflated view to the generated binding class.
     */
    override fun initBinding(view: View) = FragmentComicDetailUserBinding.bind(view)

    /**
     * Sets up views and listeners and starts the first comment request. It must run before
     * lazyInit, which reads aCache.
     */
    override fun initView() {
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)

        // getInt yields 0 when "seq" is absent. data is assigned only when the stored value has
        // the expected type; otherwise it stays null.
        arguments?.run {
            seq = getInt("seq")
            if (getSerializable("data") is ComicDetails.DataBean)
                data = getSerializable("data") as ComicDetails.DataBean
        }

        ViewUtil.setOnClickListener(
            this,
            binding.ivPlay,
            binding.rlStory,
            binding.rlTell,
            binding.llIntro,
            binding.llCommentText,
            binding.ivVoice,
            binding.ivCollect,
            binding.ivLike,
            binding.ivEmotion,
            binding.ivAvatar,
            binding.ivAvatarSmall,
            binding.tvFollow,
            binding.tvListenOriginal
        )
        // aCache is needed later by lazyInit for the voice token, and historyList by the play
        // clicks and by onDestroyView.
        aCache = ACache.get(context)
        historyList = DataOperation.getComicHistory()

        // 留言列表设置
        binding.rvContent.run {
            layoutManager = LinearLayoutManager(this@ComicDetailUserFragment.context)
            isNestedScrollingEnabled = true
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false // 避免点赞刷新闪一下的现象
            adapter = this@ComicDetailUserFragment.adapter
        }
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        // Bundle.getInt yields 0 for a missing key, so 0 is treated as having no top comment.
        topCommentId = arguments?.getInt("topCommentId")
        if (topCommentId == 0) {
            topCommentId = null
        }
        // Automatic load-more is off, so paging is driven by the svContent scroll listener below
        // instead of by the list itself.
        loadMoreModule = adapter.loadMoreModule.apply {
            setOnLoadMoreListener(this@ComicDetailUserFragment)

            // 是否自动加载更多
            isAutoLoadMore = false
            // 自动加载更多时,最后一个item完全显示出来,是否触发加载更多回调
            isEnableLoadMoreIfNotFullPage = false
        }

        // 滚动到接近底部时触发加载更多
        binding.svContent.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            val child = v.getChildAt(0)
            // Fires once the scroll position is within half a display height of the bottom. For
            // example, content of 5000, a viewport of 1800 and a display of 2000 give a threshold
            // of 5000 - 1800 - 1000 = 2200, so a scrollY of 2300 triggers.
            if (scrollY > child.measuredHeight - v.measuredHeight - DisplayUtil.getDisplayHeight() / 2) {
                // Only a Complete status may start a load, so scrolling while Loading, after End
                // or after Fail sends no request. loadMoreToLoading then sets Loading and calls
                // onLoadMore.
                if (loadMoreModule.loadMoreStatus != LoadMoreStatus.Complete) return@setOnScrollChangeListener
                loadMoreModule.loadMoreToLoading()
            }
        }

        loadingPopup = XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {})
            .asLoading().setTitle("正在读取素材...")

        // The adapter receives player events until onDestroyView removes it. Audio focus requests
        // are switched off there as well.
        PlayEngine.INSTANCE.addOnPlayerEventListener(adapter) // 播放监听
        PlayEngine.INSTANCE.isRequestAudioFocus = true
        // Requests the first page, page 0, with the optional topCommentId.
        presenter.getComment(seq, page, topCommentId)
    }

    /**
     * Fills the header from data and derives the flags. If data is null the whole block is
     * skipped, and only the permission check and the token load run.
     */
    override fun lazyInit() {
        data?.run {
            opusType = opusPBShowDetails.opusInfo.opusType
            opusProperty = opusPBShowDetails.opusInfo.opusProperty
            userId = opusPBShowDetails.opusInfo.userId
            isOriginal = opusPBShowDetails.opusInfo.original == 1
            isCollection = opusPBShowDetails.opusInfo.isCollection == 1
            isLike = opusPBShowDetails.opusInfo.isLike == 1
            isMutual = opusPBShowDetails.opusInfo.isFollow == 1
            title = opusPBShowDetails.opusInfo.opusTitle
            intro = opusPBShowDetails.opusInfo.opusIntro
            diaryId = opusPBDetails.opusPBDrama.diaryId
            if (diaryId != 0) { // 有关联绘本读取绘本ID，显示绘本跳转按钮
                binding.rlStory.visibility = View.VISIBLE
            }

            // Null-safe copies with "" fallbacks, used for the player extras. The share image
            // prefers the small image and falls back to the original.
            opusTitle = opusPBShowDetails?.opusInfo?.opusTitle ?: ""
            opusIntro = opusPBShowDetails?.opusInfo?.opusIntro ?: ""
            opusShareImage = opusPBShowDetails?.opusPBShow?.images?.small?.f
                ?: opusPBShowDetails?.opusPBShow?.images?.original?.f ?: ""

            // 每幅画的封面
            GlideUtil.loadComicCover(
                binding.ivCover.context,
                opusPBShowDetails.opusPBShow.images?.original?.f,
                binding.ivCover
            )
            // 头像
            GlideUtil.loadAvatarCover(
                binding.ivAvatar.context,
                opusPBShowDetails.userInfo?.icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
                binding.ivAvatar
            )
            GlideUtil.loadAvatarCover(
                binding.ivAvatarSmall.context,
                opusPBShowDetails.userInfo?.icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
                binding.ivAvatarSmall
            )
            binding.tvNickname.text = opusPBShowDetails.userInfo?.name ?: ""

            // Color.parseColor throws on null or malformed strings. Any failure is swallowed, and
            // if the first parse fails the second background is skipped as well.
            try {
                binding.viewCoverBg.setBackgroundColor(Color.parseColor(opusPBShowDetails.opusPBShow.bgcolor))
                binding.viewCoverBg2.setBackgroundColor(Color.parseColor(opusPBDetails.opusPBDrama.bgcolor))
            } catch (ignore: Throwable) {
            }
            // 分幕预加载
            try {
                // Loads the first scene's background at display size into Glide's disk cache. An
                // empty scene list throws IndexOutOfBoundsException, which the catch ignores.
                Glide.with(this@ComicDetailUserFragment)
                    .load(opusPBDetails.opusPBDrama.scenes[0].sceneImageBackground?.f).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).preload(
                        DisplayUtil.getDisplayWidth(),
                        DisplayUtil.getDisplayHeight()
                    )
            } catch (ignore: Throwable) {
            }
            seqOriginal = opusPBDetails.opusInfo?.seq ?: 0

            // An actTalk of -1 hides the read-along entry and 1 shows its selected marker. Any
            // other value, or a missing act, leaves both as laid out.
            opusPBDetails.opusPBDrama?.act?.let { act ->
                when (act.actTalk) {
                    -1 -> {
                        binding.rlTell.visibility = View.GONE
                    }
                    1 -> {
                        binding.ivTellSelect.visibility = View.VISIBLE
                    }
                }
            }
            GlideUtil.loadComicCover(
                binding.ivCoverOriginal.context,
                opusPBDetails.opusPBDrama?.images?.original?.f,
                binding.ivCoverOriginal
            )
            binding.tvTitleOriginal.text = opusPBDetails.opusInfo?.opusTitle

            binding.tvTitle.text = title
            toggleLike()
            toggleCollection()

            // Ownership is decided by comparing the author id with the current user's id.
            isMyself = opusPBShowDetails.opusInfo.userId == DataOperation.getUserInfoNotNull().id
            binding.tvTime.text = DateUtil.formatWhen(opusPBShowDetails.opusInfo.time.toString())

            // 文字与语音留言控制
            // 绘本原创或绘本已关注的作者或留言个人作品
            this@ComicDetailUserFragment.commentTextOrVoiceEnable = isOriginal || isMutual || isMyself
            // An owner gets no follow button. The avatar clicks still post the profile event.
            if (isMyself) binding.tvFollow.visibility = View.GONE
        }
        // Runs on every lazyInit. The result can only set isGranted.
        checkPermission() // 获取并检查权限
        Log.d("ComicDetailFragment", "lazyInit: 获取语音识别token")
        // ACache returns null when there is no unexpired entry, and only then is a new token
        // fetched.
        voiceToken = aCache.getAsString("voice_token")
        if (voiceToken == null) {
            ApiRequester.INSTANCE.getVoiceToken(this, object : JsonCallback<VoiceToken>() {
                override fun onSuccess(response: Response<VoiceToken>?) {
                    response?.body()?.data?.accessToken?.let {
                        // The entry lives for the token's remaining seconds. An expireTime 7200
                        // seconds past the current epoch second gives a cache time of 7200.
                        aCache.put(
                            "voice_token",
                            it.token,
                            (it.expireTime - System.currentTimeMillis() / 1000).toInt()
                        )
                        voiceToken = it.token
                        Log.d("ComicDetailFragment", "lazyInit: 重新刷新语音识别token")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed token request only shows a toast, and voiceToken stays null.
                    toast(msg)
                }
            })
        }
        // Runs before the async callback, so it reports the cache state rather than the fetched
        // token.
        Log.d("ComicDetailFragment", "lazyInit: token缓存 - " + if (voiceToken == null) "无" else "已缓存")
    }

    /**
     * Shows the like icon that matches isLike. It is called from lazyInit and after the optimistic
     * like in onClick.
     */
    private fun toggleLike() {
        if (isLike) {
            GlideUtil.loadImage(context, R.mipmap.ic_like_yes, binding.ivLike)
        } else {
            GlideUtil.loadImage(context, R.mipmap.ic_like_no, binding.ivLike)
        }
    }

    /**
     * Shows the collect icon that matches isCollection, both in lazyInit and right after each
     * collect tap.
     */
    private fun toggleCollection() {
        if (isCollection) {
            GlideUtil.loadImage(context, R.mipmap.ic_collect_yes, binding.ivCollect)
        } else {
            GlideUtil.loadImage(context, R.mipmap.ic_collect_no, binding.ivCollect)
        }
    }

    /**
     * Dispatches clicks by comparing the view with binding fields. Each analytics block runs only
     * when data is present, while the navigation after it runs regardless.
     */
    override fun onClick(v: View?) {
        when (v) {
            // #####################################################################################
            // #########################************埋点事件**************###########################
            // #####################################################################################
            binding.tvListenOriginal -> {
                // 听为你原创
                data?.opusPBShowDetails?.let {
                    // Event parameters come from Analysis.getOpusInfo and are sent to
                    // MobclickAgent under a fixed event id.
                    var param = Analysis.getOpusInfo(
                        it.opusInfo.opusType,
                        it.opusInfo.seq,
                        it.opusInfo.opusTitle,
                        it.userInfo.id,
                        it.userInfo.name
                    )
                    MobclickAgent.onEvent(context, "PBShowPage_listenOriginal_click", param)
                }
                // Opens the work this one is based on. seqOriginal is 0 when lazyInit found none.
                context?.startActivity<ComicDetailOriginalActivity>(
                    "seq" to seqOriginal
                )
            }
            // The follow button and both avatars post a USER_PROFILE event rather than starting an
            // activity. userId falls back to 0 when there is no data.
            binding.tvFollow, binding.ivAvatar, binding.ivAvatarSmall -> {
                EventBus.getDefault().post(
                    IndexToActivityEvent(
                        IndexToActivityEvent.USER_PROFILE,
                        bundleOf("userId" to (data?.opusPBShowDetails?.opusInfo?.userId ?: 0))
                    )
                )
            }
            // #####################################################################################
            // #########################************场景事件**************###########################
            // #####################################################################################
            binding.llIntro -> {
                // 简介,弹出底部弹窗
                val introPopup = ComicIntroPopupView(context!!, title, intro)
                // Shows a bottom sheet with the title and intro captured in lazyInit, with auto
                // focus and the soft input turned off.
                XPopup.Builder(context)
                    .popupType(PopupType.Bottom)
                    .hasShadowBg(true)
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .asCustom(introPopup)
                    .show()
            }
            binding.ivEmotion -> {
                // The click stops whenever DataOperation.doOrLogin(true) returns false. Each
                // comment entry uses the same guard.
                if (!DataOperation.doOrLogin(true)) return
                // 表情留言
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // Hides the keyboard when the popup closes. The text and voice popups
                            // and the reply popup use the same callback.
                            KeyboardUtils.hideSoftInput(binding.root)
                        }
                    })
                    .asCustom(
                        CommentPopupView(
                            context!!,
                            3,
                            this@ComicDetailUserFragment.commentTextOrVoiceEnable,
                            this@ComicDetailUserFragment.recordingDuration
                        )
                    )
                    .show()
            }
            binding.llCommentText -> {
                if (!DataOperation.doOrLogin(true)) return
                // 文字留言
                XPopup.Builder(context).autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            KeyboardUtils.hideSoftInput(binding.root)
                        }
                    })
                    .asCustom(
                        CommentPopupView(
                            context!!,
                            1,
                            this@ComicDetailUserFragment.commentTextOrVoiceEnable,
                            this@ComicDetailUserFragment.recordingDuration
                        )
                    )
                    .show()
            }
            binding.ivVoice -> {
                if (!DataOperation.doOrLogin(true)) return
                // 语音留言
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            KeyboardUtils.hideSoftInput(binding.root)
                        }
                    })
                    .asCustom(
                        CommentPopupView(
                            context!!,
                            2,
                            this@ComicDetailUserFragment.commentTextOrVoiceEnable,
                            this@ComicDetailUserFragment.recordingDuration
                        )
                    )
                    .show()
            }
            // CommentPopupView gets mode 3 here, 1 for text and 2 for voice, along with the switch
            // from lazyInit and the recording duration.
            binding.ivLike -> {
                if (!DataOperation.doOrLogin(true)) return
                // Likes are one-way: once isLike is true, further taps do nothing. The icon flips
                // before presenter.like is sent.
                if (isLike) return
                isLike = !isLike
                toggleLike()
                presenter.like(3, seq, userId)
            }
            binding.ivCollect -> {
                if (!DataOperation.doOrLogin(true)) return
                // Collecting toggles both ways and is sent with the new state. The icon changes
                // before the request.
                isCollection = !isCollection
                toggleCollection()
                presenter.collection(opusType, seq, isCollection)
            }
            // #####################################################################################
            // #########################************动画事件**************###########################
            // #####################################################################################
            binding.ivPlay -> {
                // 埋点
                data?.opusPBShowDetails?.let {
                    var param = Analysis.getOpusInfo(
                        it.opusInfo.opusType,
                        it.opusInfo.seq,
                        it.opusInfo.opusTitle,
                        it.userInfo.id,
                        it.userInfo.name
                    )
                    param["sceneEntrance"] = "1" //作品播放入口
                    MobclickAgent.onEvent(context, "PBShowPage_sceneEntrance_click", param)
                }
                // 播放全部
                if (opusProperty != 2) {
                    data?.opusPBDetails?.let { details ->
                        context?.startActivity<ComicStaticPlayerActivity>(
                            "data" to details,
                            "voiceToken" to voiceToken,
                            "isFromUser" to true,
                            "userOpusSeq" to (data?.opusPBShowDetails?.opusInfo?.seq ?: 0),
                            "opusTitle" to opusTitle,
                            "opusIntro" to opusIntro,
                            "opusShareUrl" to opusShareUrl,
                            "opusShareImage" to opusShareImage
                        )
                    }
                } else {
                    data?.opusPBDetails?.let { details ->
                        context?.startActivity<com.kx.android.home.ui.activity.ComicPlayerActivity>(
                            "data" to details,
                            "voiceToken" to voiceToken,
                            "isFromUser" to true,
                            "userOpusSeq" to (data?.opusPBShowDetails?.opusInfo?.seq ?: 0),
                            "opusTitle" to opusTitle,
                            "opusIntro" to opusIntro,
                            "opusShareUrl" to opusShareUrl,
                            "opusShareImage" to opusShareImage
                        )
                    }
                }
                // 历史记录
                val model = ComicDetails.DataBean.OpusPBDetailsBean()
                // The history entry is built from the show details, not the drama, and marked with
                // opusType 5. It is added even when data was null and no player opened.
                model.opusInfo.opusTitle = data?.opusPBShowDetails?.opusInfo?.opusTitle
                model.opusInfo.opusIntro = data?.opusPBShowDetails?.opusInfo?.opusIntro
                model.opusPBDrama.images.original.f = data?.opusPBShowDetails?.opusPBShow?.images?.original?.f
                model.opusInfo.seq = data?.opusPBShowDetails?.opusInfo?.seq ?: 0
                model.opusPBDrama.bgcolor = data?.opusPBShowDetails?.opusPBShow?.bgcolor
                model.opusInfo.opusType = 5 //用户作品
                historyList.addComicHistory(model)
            }
            // This entry is visible only when lazyInit found a nonzero diaryId.
            binding.rlStory -> {
                // 原创故事,显示绘本列表
                if (!DataOperation.doOrLogin(true)) return
                // 埋点
                data?.opusPBShowDetails?.let {
                    var param = Analysis.getOpusInfo(
                        it.opusInfo.opusType,
                        it.opusInfo.seq,
                        it.opusInfo.opusTitle,
                        userId
                    )
                    param["sceneEntrance"] = "5" //绘本作品入口
                    MobclickAgent.onEvent(context, "PBPage_sceneEntrance_click", param)
                }
                // Fetches the linked story. The loading popup spans the request from onStart to
                // onFinish.
                ApiRequester.INSTANCE.getDiaryDetailWithList(
                    this,
                    true,
                    DiaryDetailParams(diaryId = diaryId),
                    object : JsonCallback<DiaryDetailBean>() {
                        override fun onStart(request: Request<DiaryDetailBean, out Request<Any, Request<*, *>>>?) {
                            super.onStart(request)
                            loadingPopup?.show()
                        }

                        // Copies the user, work and story parts into an OpusDiarysBean and posts
                        // it as COMIC_REC_DIARY. A null body posts nothing, and exceptions end in
                        // a toast.
                        override fun onSuccess(response: Response<DiaryDetailBean>?) {
                            if (response == null) return
                            try {
                                response.body()?.data?.let { detail ->
                                    val diary = DiaryDetailBean.DataBean.OpusDiarysBean()
                                    diary.userInfo = detail.userInfo
                                    diary.opusInfo = detail.opusInfo
                                    diary.opusDiary = detail.opusDiary
                                    postEvent(IndexToActivityEvent(IndexToActivityEvent.COMIC_REC_DIARY, bundleOf("data" to diary)))
                                }
                            } catch (e: Exception) {
                                toast("加载失败:" + e.message)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            toast(msg)
                        }

                        override fun onFinish() {
                            super.onFinish()
                            loadingPopup?.smartDismiss()
                        }
                    }
                )
            }
            binding.rlTell -> {
                if (!DataOperation.doOrLogin(true)) return
                // Without the microphone grant, the permission request runs again and the click
                // stops. The user has to tap again after granting.
                if (!isGranted) {
                    checkPermission()
                    ToastUtil.show("缺少必要权限:麦克风权限")
                    return
                }
                // 埋点
                data?.opusPBShowDetails?.let {
                    var param = Analysis.getOpusInfo(
                        it.opusInfo.opusType,
                        it.opusInfo.seq,
                        it.opusInfo.opusTitle,
                        it.userInfo.id,
                        it.userInfo.name
                    )
                    param["sceneEntrance"] = "4" //作品跟读入口（跟读按钮）
                    MobclickAgent.onEvent(context, "PBShowPage_sceneEntrance_click", param)
                }
                // 跳转到播放页,录音模式
                if (opusProperty != 2) {
                    data?.opusPBDetails?.let { details ->
                        context?.startActivity<ComicStaticPlayerActivity>(
                            "data" to details,
                            "isRecordMode" to true,
                            "voiceToken" to voiceToken
                        )
                    }
                    return
                } else {
                    // 绘本跟读,指定到完整播放页面
                    data?.opusPBDetails?.let { details ->
                        context?.startActivity<com.kx.android.home.ui.activity.ComicPlayerActivity>(
                            "data" to details,
                            "isRecordMode" to true,
                            "voiceToken" to voiceToken
                        )
                    }
                }
                // 历史记录
                val model = ComicDetails.DataBean.OpusPBDetailsBean()
                model.opusInfo.opusTitle = data?.opusPBShowDetails?.opusInfo?.opusTitle
                model.opusInfo.opusIntro = data?.opusPBShowDetails?.opusInfo?.opusIntro
                model.opusPBDrama.images.original.f = data?.opusPBShowDetails?.opusPBShow?.images?.original?.f
                model.opusInfo.seq = data?.opusPBShowDetails?.opusInfo?.seq ?: 0
                model.opusPBDrama.bgcolor = data?.opusPBShowDetails?.opusPBShow?.bgcolor
                model.opusInfo.opusType = 5 //用户作品
                historyList.addComicHistory(model)
            }
        }
    }

    /**
     * Saves the history and detaches from PlayEngine while the view still exists, then runs the
     * base teardown.
     */
    override fun onDestroyView() {
        DataOperation.saveComicHistory(historyList)
        PlayEngine.INSTANCE.isRequestAudioFocus = false
        PlayEngine.INSTANCE.removeOnPlayerEventListener(adapter)
        super.onDestroyView()
    }

    /**
     * Asks for RECORD_AUDIO with an explanation dialog first and a settings dialog after a
     * permanent denial. A grant sets isGranted; a denial leaves its previous value.
     */
    private fun checkPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason(ExplainReasonCallbackWithBeforeParam { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "语音留言和跟读需要麦克风权限", "确定", "取消")
            })
            .onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置中开启麦克风权限", "确定", "取消")
            })
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>,
                    deniedList: MutableList<String>
                ) {
                    if (allGranted) {
                        isGranted = allGranted
                    }
                }
            })
    }

    override fun createPresenter() = OpusCommonPresenter()

    /**
     * Playback is released whenever the fragment pauses, so voice comments stop when the user
     * leaves.
     */
    override fun onPause() {
        PlayEngine.INSTANCE.release()
        super.onPause()
    }

    // #########################################################################################
    // #########################************留言模块**************###########################
    // #########################################################################################
    override fun showComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        // A refresh response first empties the list and the adapter, resets page, and turns
        // load-more back on, now also for a list that does not fill the screen.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true // 开启加载更多
            // 自动加载更多时,最后一个item完全显示出来,是否触发加载更多回调
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page shows the empty layout and ends paging with the footer hidden. page is not
        // advanced.
        if (comments.isEmpty()) {
            adapter.setEmptyView(R.layout.view_opus_comment_empty)
            loadMoreModule.loadMoreEnd(
                true
            )
            return
        }
        // page advances only after data arrives, so a failed request retries the same page.
        page++
        list.addAll(comments)
        adapter.setList(list)

        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
        // 数据不足8条,结束加载更多
        if (list.size < 8) {
            if (loadMoreModule.loadMoreStatus != LoadMoreStatus.End) loadMoreModule.loadMoreEnd(
                true
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentText(event: CommentPopupEvent) {
        // Every registered instance receives the event, and only the resumed one posts the
        // comment.
        if (!isResumed) return
        when (event.mode) {
            // With no reply data, the comment goes to the work author with parent ids of 0. With
            // reply data, both parent arguments take its parentId and the recipient is its
            // toUserId. Type codes 1, 2 and 3 follow the text, voice and emoticon modes.
            CommentPopupEvent.MODE_TEXT -> {
                // text
                // 评论
                if (event.data == null) presenter.addComment(seq, opusType, 1, 0, 0, userId, event.content)
                else event.data?.let {
                    presenter.addComment(seq, opusType, 1, it.parentId, it.parentId, it.toUserId, event.content)
                }
            }
            CommentPopupEvent.MODE_VOICE -> {
                // voice
                if (event.data == null) presenter.addComment(seq, opusType, 2, 0, 0, userId, "", event.content)
                else event.data?.let {
                    presenter.addComment(seq, opusType, 2, it.parentId, it.parentId, it.toUserId, "", event.content)
                }
            }
            CommentPopupEvent.MODE_EMOTICON -> {
                // emoticon
                if (event.data == null) presenter.addComment(seq, opusType, 3, 0, 0, userId, event.content)
                else event.data?.let {
                    presenter.addComment(seq, opusType, 3, it.parentId, it.parentId, it.toUserId, event.content)
                }
            }
        }
    }

    /**
     * Registration is needed for onCommentText to receive events.
     */
    override fun shouldRegisterEventBus() = true

    /**
     * Only shows a toast; the comment list is not reloaded here.
     */
    override fun onCommentAdded(msg: String) {
        toast(msg)
    }

    /**
     * Every presenter error also marks load-more as failed. That leaves the status at Fail, so the
     * scroll listener stops triggering.
     */
    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        toast(message)
        loadMoreModule.loadMoreFail()
    }

    /**
     * Stops the pull-to-refresh spinner once each request ends.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    /**
     * Requests the next page index. The flag lets showComment complete the footer.
     */
    override fun onLoadMore() {
        isLoadMore = true
        presenter.getComment(seq, page)
    }

    /**
     * Resets paging but keeps the current list until showComment receives the new first page.
     */
    override fun onRefresh() {
        page = 0
        isRefresh = true
        presenter.getComment(seq, page)
    }

    /**
     * Top-comment and child-comment results cause no change on this screen.
     */
    override fun showTopComment(
        comment: CommentBean.DataBean.CommentListBean,
        info: CommentBean.DataBean.TopCommentInfoBean
    ) {
    }

    override fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>) {
    }

    /**
     * Tapping a comment opens a text reply popup addressed to that comment's author. commentId
     * fills both parent fields of CommentParams, and fromUserId becomes the recipient.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!DataOperation.doOrLogin(true)) return
        val params = CommentParams(
            opusType,
            -1,
            seq,
            list[position].commentId,
            list[position].commentId,
            list[position].fromUserId,
            ""
        )
        XPopup.Builder(context).autoOpenSoftInput(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    KeyboardUtils.hideSoftInput(binding.root)
                }
            })
            .asCustom(
                CommentPopupView(
                    context!!,
                    1,
                    commentTextOrVoiceEnable,
                    recordingDuration,
                    toUser = list[position].fromUserName,
                    data = params
                )
            ).show()
    }

    /**
     * Handles the voice row, the reply count, the avatar and the like button inside a comment
     * item.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ll_voice -> {
                // Playback starts only when the item's isPlaying flag is already true, and it uses
                // that item's audio URL.
                if (list[position].isPlaying) {
                    PlayEngine.INSTANCE.url = list[position].audio?.f
                    PlayEngine.INSTANCE.start()
                }
            }
            // Opens the reply thread with the same seq, opusType, comment switch and recording
            // duration.
            R.id.tv_comment_count -> {
                context?.startActivity<ChildCommentActivity>(
                    "seq" to seq,
                    "opusType" to opusType,
                    "commentId" to list[position].commentId,
                    "userId" to list[position].fromUserId,
                    "commentTextOrVoiceEnable" to commentTextOrVoiceEnable,
                    "recordingDuration" to recordingDuration
                )
            }
            R.id.iv_avatar -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.USER_PROFILE,
                        bundleOf("userId" to list[position].fromUserId)
                    )
                )
            }
            // Comment likes are one-way and optimistic: the flag and the count change and the row
            // redraws before presenter.like is sent. notifyItemChanged goes to the adapter
            // parameter of this callback.
            R.id.iv_like -> {
                if (!DataOperation.doOrLogin(true)) return
                if (list[position].isLike == 1) return
                list[position].isLike = 1
                list[position].likeCount += 1
                adapter.notifyItemChanged(position)
                presenter.like(
                    1,
                    seq,
                    list[position].toUserId,
                    list[position].commentId
                )
            }
        }
    }
}
