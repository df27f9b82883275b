/*
 * Shows one parent comment of an opus above a paged list of its replies, and lets a logged-in user
 * like them, play their voice clips, post text, voice or emoticon replies, and open the opus
 * itself. init wires both lists, the load-more footer and the players, then reads the intent
 * extras and sends the first request. In the normal path that request is getComment, whose
 * showComment callback then asks for replies. From a message, getChildComment is called directly.
 * The fields page, isRefresh and isLoadMore are shared between the refresh and load-more triggers
 * and showChildComment, which reads them to decide whether to replace or append. Replies composed
 * in CommentPopupView come back as a CommentPopupEvent over EventBus and are posted only while the
 * screen is resumed.
 */
package com.kx.android.home.ui.activity

import android.view.View

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.OpusCommonContract
import com.kx.android.home.databinding.ActivityChildCommentBinding
import com.kx.android.home.presenter.OpusCommonPresenter
import com.kx.android.home.ui.adapter.OpusChildCommentAdapter
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.lib.musicplayer.standalone.MultiplePlayEngine
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.lib.recorder.view.CommentPopupView
import com.kx.android.repository.bean.CommentPopupEvent
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.KeyboardUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * View side of the opus comment contract. It also serves as its own listener for row taps,
 * child-view taps, button clicks, pull to refresh and load more.
 */
class ChildCommentActivity : BaseMvpActivity<ActivityChildCommentBinding, OpusCommonPresenter>(),
    OpusCommonContract.View, OnItemClickListener, OnItemChildClickListener, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list for the top adapter. showComment and showTopComment each append one entry and
     * re-set the whole list; nothing here ever clears it.
     */
    private val topCommentItem: MutableList<CommentBean.DataBean.CommentListBean> =
        mutableListOf()
    /**
     * Replies collected across all pages; positions in it are the adapter positions used by the
     * click handlers. It is cleared only when a refresh result arrives.
     */
    private val childCommentList: MutableList<CommentBean.DataBean.CommentListBean> =
        mutableListOf()
    /**
     * Taken from childCommentAdapter in init; must be set before any callback touches the footer.
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Set by onRefresh and consumed by the next showChildComment, which then clears the old
     * replies before adding the new page.
     */
    private var isRefresh = false
    /**
     * Set by onLoadMore so that showChildComment marks the footer complete once the page arrives.
     */
    private var isLoadMore = false
    /**
     * Count of non-empty reply pages received, sent as the page argument. For example, after two
     * non-empty results it is 2, so the next load more asks for page 2.
     */
    private var page = 0

    /**
     * Opus id from the intent; used for posting comments, likes and opening the opus.
     */
    private var opusSeq = 0

    /**
     * 作品类型
     */
    private var opusType = 0
    /**
     * Id of the comment whose replies are listed; posted replies always use it as their root
     * comment.
     */
    private var parentCommentId = 0
    /**
     * Receiver of a reply when no specific reply was tapped.
     */
    private var parentUserId = 0
    /**
     * True only between onResume and onPause; onCommentText ignores events outside that window.
     */
    private var isResumed = false

    /**
     * 是否允许文字或语音评论（粉丝或作品作者本人）
     */
    private var commentTextOrVoiceEnable = true
    /**
     * Passed unchanged to every CommentPopupView.
     */
    private var recordingDuration = 0
    /**
     * Stays null in the normal path. From a message it holds the extra (0 when absent) and is sent
     * with the first reply request only.
     */
    private var topCommentId: Int? = null
    private var isFromMessage = false

    // 父级评论适配器
    private val topCommentAdapter = OpusCommentAdapter()

    // 子级评论适配器
    private lateinit var childCommentAdapter: OpusChildCommentAdapter

    // 语音播放器
    private val voiceEngine = MultiplePlayEngine()
    /**
     * Adapters, listeners and players are all set up before the first presenter request, so its
     * callbacks find them ready.
     */
    override fun init() {
        setTransparentStatusBar()
        setDarkStatusBar()
        ViewUtil.setOnClickListener(this, binding.ivEmotion, binding.ivVoice, binding.llCommentText, binding.llOpus)

        // Both lists sit inside svContent with nested scrolling off, so the scroll view does all
        // the scrolling.
        binding.rvParent.setLayoutManager(LinearLayoutManager(context))
        binding.rvParent.isNestedScrollingEnabled = false
        // 防止item change闪烁
        (binding.rvParent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvParent.adapter = topCommentAdapter
        // Marks the shared comment adapter as showing the parent on the reply screen.
        topCommentAdapter.isChildComment = true
        topCommentAdapter.setOnItemChildClickListener(this)
        // The top comment's audio uses the shared PlayEngine singleton; the adapter listens for
        // its player events. onDestroy removes it.
        PlayEngine.INSTANCE.apply {
            addOnPlayerEventListener(topCommentAdapter)
            isRequestAudioFocus = true
        }

        // Replies play through this screen's own voiceEngine instead of the shared singleton.
        childCommentAdapter = OpusChildCommentAdapter(voiceEngine)
        binding.rvContent.setLayoutManager(LinearLayoutManager(context))
        binding.rvContent.isNestedScrollingEnabled = false
        // 防止item change闪烁
        (binding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvContent.adapter = childCommentAdapter
        childCommentAdapter.setOnItemClickListener(this)
        childCommentAdapter.setOnItemChildClickListener(this)

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        loadMoreModule = childCommentAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Automatic loading is off; the scroll listener below starts load more itself.
        loadMoreModule.isAutoLoadMore = false
        // 是否在列表未达到一屏时，自动调用加载更多
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // The RecyclerView does not scroll, so the scroll view's position decides. Example:
        // content 5000 px, viewport 2000 px, display 2400 px gives a threshold of 5000 - 2000 -
        // 1200 = 1800, so scrollY 1801 triggers. It fires only when the status is Complete, so not
        // again while loading or after the end.
        binding.svContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val view = v.getChildAt(0)
            /** 距底部不足半屏时触发加载更多 */
            if (scrollY > view.measuredHeight - v.measuredHeight - DisplayUtil.getDisplayHeight() / 2
                    && loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete) {
                loadMoreModule.loadMoreToLoading()
            }
        })
        voiceEngine.isAutoPlay = true
        voiceEngine.isRequestAudioFocus = true
        voiceEngine.addOnPlayerEventListener(childCommentAdapter)

        // Each default applies when the extra is missing.
        opusSeq = intent.getIntExtra("seq", 519)
        opusType = intent.getIntExtra("opusType", 2)
        parentCommentId = intent.getIntExtra("commentId", 492)
        parentUserId = intent.getIntExtra("userId", 14)
        commentTextOrVoiceEnable = intent.getBooleanExtra("commentTextOrVoiceEnable", true)
        recordingDuration = intent.getIntExtra("recordingDuration", 60000)
        // getIntExtra never yields null, so an absent extra becomes 0 here.
        topCommentId = intent.getIntExtra("topCommentId", 0)
        isFromMessage = intent.getBooleanExtra("isFromMessage", false)
        if (isFromMessage) {
            // 消息页进来的 直接通过子评论id获取子评论数据
            presenter.getChildComment(parentCommentId, page, topCommentId)
        } else {
            // In the normal path replies are requested without a top comment id.
            topCommentId = null
            // 加载评论数据（顶级评论）
            presenter.getComment(opusSeq, 0, parentCommentId)
        }
    }

    override fun initBinding(): ActivityChildCommentBinding {
        return ActivityChildCommentBinding.inflate(layoutInflater)
    }

    override fun createPresenter() = OpusCommonPresenter()

    /**
     * Undoes the listener registrations from init and clears the focus flag on the shared engine
     * before the base class tears down.
     */
    override fun onDestroy() {
        PlayEngine.INSTANCE.isRequestAudioFocus = false
        voiceEngine.removeOnPlayerEventListener(childCommentAdapter)
        PlayEngine.INSTANCE.removeOnPlayerEventListener(topCommentAdapter)
        super.onDestroy()
    }


    /**
     * Only the first element is used. An empty list leaves the header hidden and never requests
     * replies.
     */
    override fun showComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        if (comments.isNotEmpty()) {
            topCommentItem.add(comments[0])
            topCommentAdapter.setList(topCommentItem)
            binding.viewDivider.visibility = View.VISIBLE
            binding.llCommentTitle.visibility = View.VISIBLE
            // 加载子级评论（当前点击的评论）
            presenter.getChildComment(parentCommentId, page, topCommentId)
        }
    }

    /**
     * Example: after a refresh with 5 replies, the list is cleared, page becomes 1 and the 5 are
     * shown. Because fewer than 8 are loaded, the footer is then ended.
     */
    override fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        if (isRefresh) {
            childCommentList.clear()
            childCommentAdapter.setList(childCommentList)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page shows the empty view and hides the load-more footer. page does not
        // advance.
        if (comments.isEmpty()) {
            childCommentAdapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
        } else {
            page++
            childCommentList.addAll(comments)
            childCommentAdapter.setList(childCommentList)
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
            // Counts all loaded replies, not just this page. With 8 or more, the footer stays
            // available for the next scroll trigger.
            if (childCommentList.size < 8) {
                if (loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    loadMoreModule.loadMoreEnd(true)
                }
            }
        }
    }

    /**
     * Besides showing the comment, it recomputes commentTextOrVoiceEnable: true for a follower
     * (isFollow 1) or for the opus owner. It also fills and shows the opus card.
     */
    override fun showTopComment(comment: CommentBean.DataBean.CommentListBean, info: CommentBean.DataBean.TopCommentInfoBean) {
        topCommentItem.add(comment)
        topCommentAdapter.setList(topCommentItem)
        binding.viewDivider.visibility = View.VISIBLE
        binding.llCommentTitle.visibility = View.VISIBLE
        commentTextOrVoiceEnable = info.isFollow == 1 || info.opusUserId == DataOperation.getUserInfoNotNull().id
        GlideUtil.loadImage(this, info.opusImage?.f, binding.ivCover)
        binding.tvTitle.text = info.title
        binding.llOpus.visibility = View.VISIBLE
    }

    override fun onCommentAdded(msg: String) {
        toast(msg)
    }


    /**
     * Replies to the tapped reply. The params carry that reply's ids and return inside the
     * CommentPopupEvent's data, which onCommentText reads.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!DataOperation.doOrLogin(true)) return
        val params = CommentParams(opusType, -1, opusSeq, childCommentList[position].commentId, parentCommentId, childCommentList[position].fromUserId, "")
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    KeyboardUtils.hideSoftInput(binding.root)
                }
            })
            .autoOpenSoftInput(true)
            .asCustom(CommentPopupView(context, 1, commentTextOrVoiceEnable, recordingDuration, toUser = childCommentList[position].fromUserName, data = params))
            .show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Adapter identity decides which backing list the position indexes.
        if (adapter == topCommentAdapter) {
            // 顶级评论
            when (view.id) {
                R.id.ll_voice -> {
                    // 播放顶级评论语音
                    if (topCommentItem[position].isPlaying) {
                        PlayEngine.INSTANCE.url = topCommentItem[position].audio?.f
                        PlayEngine.INSTANCE.start()
                    }
                }
                R.id.iv_avatar -> {
                    // 跳主页
                    postEvent(IndexToActivityEvent(IndexToActivityEvent.USER_PROFILE, bundleOf("userId" to topCommentItem[position].fromUserId)))
                }
                R.id.iv_like -> {
                    if (DataOperation.doOrLogin(true)) {
                        // A comment can be liked once. The count is raised and the row redrawn
                        // before the presenter request is sent.
                        if (topCommentItem[position].isLike == 1) return
                        topCommentItem[position].apply {
                            isLike = 1
                            likeCount++
                        }
                        adapter.notifyItemChanged(position)
                        presenter.like(1, opusSeq, topCommentItem[position].toUserId, topCommentItem[position].commentId)
                    }
                }
            }
        } else {
            // 子级评论
            when (view.id) {
                R.id.ll_voice -> {
                    // Stops the top comment's audio so that two players do not sound at once.
                    if (topCommentAdapter.isPlaying()) {
                        PlayEngine.INSTANCE.release()
                    }
                    if (childCommentList[position].isPlaying) {
                        voiceEngine.setUrl(childCommentList[position].audio?.f)
                        voiceEngine.start()
                    }
                }
                R.id.iv_avatar -> {
                    // 跳转用户主页
                    postEvent(IndexToActivityEvent(IndexToActivityEvent.USER_PROFILE, bundleOf("userId" to childCommentList[position].fromUserId)))
                }
                R.id.iv_like -> {
                    if (DataOperation.doOrLogin(true)) {
                        // Same once-only, update-first like as for the top comment.
                        if (childCommentList[position].isLike == 1) return
                        childCommentList[position].apply {
                            isLike = 1
                            likeCount++
                        }
                        adapter.notifyItemChanged(position)
                        presenter.like(1, opusSeq, childCommentList[position].toUserId, childCommentList[position].commentId)
                    }
                }
            }
        }
    }

    /**
     * Each compose popup is opened only after the login check passes. The mode number given to
     * CommentPopupView matches the number onCommentText later passes to addComment: 1 text, 2
     * voice, 3 emoticon.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.ivEmotion -> {
                // 表情评论
                if (DataOperation.doOrLogin(true)) {
                    XPopup.Builder(context)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun beforeDismiss(popupView: BasePopupView?) {
                                KeyboardUtils.hideSoftInput(popupView)
                                super.beforeDismiss(popupView)
                            }
                        })
                        .asCustom(CommentPopupView(context, 3, commentTextOrVoiceEnable, recordingDuration))
                        .show()
                }
            }
            binding.llCommentText -> {
                // 文本评论
                if (DataOperation.doOrLogin(true)) {
                    XPopup.Builder(context)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                KeyboardUtils.hideSoftInput(binding.root)
                            }
                        })
                        .autoOpenSoftInput(true)
                        .asCustom(CommentPopupView(context, 1, commentTextOrVoiceEnable, recordingDuration))
                        .show()
                }
            }
            binding.ivVoice -> {
                // 语音评论
                if (DataOperation.doOrLogin(true)) {
                    XPopup.Builder(context)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun beforeDismiss(popupView: BasePopupView?) {
                                KeyboardUtils.hideSoftInput(popupView)
                                super.beforeDismiss(popupView)
                            }
                        })
                        .asCustom(CommentPopupView(context, 2, commentTextOrVoiceEnable, recordingDuration))
                        .show()
                }
            }
            // Opens the detail screen that matches opusType; any other type does nothing. Type 6
            // goes through an event instead of startActivity.
            binding.llOpus -> {
                when (opusType) {
                    6 -> {
                        postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL, bundleOf("seq" to opusSeq)))
                    }
                    5 -> {
                        startActivity<ComicDetailUserActivity>("seq" to opusSeq)
                    }
                    3 -> {
                        startActivity<ComicDetailOriginalActivity>("seq" to opusSeq)
                    }
                    2 -> {
                        // 视频
                        startActivity<VideoDetailActivity>("seq" to opusSeq)
                    }
                    1 -> {
                        startActivity<OpusDetailActivity>("seq" to opusSeq)
                    }
                }
            }
        }
    }


    /**
     * Must be set before the base call so events posted while resuming are accepted.
     */
    override fun onResume() {
        isResumed = true
        super.onResume()
    }

    override fun onPause() {
        isResumed = false
        // Both players stop when the screen leaves the foreground, and isResumed blocks popup
        // events until it returns.
        PlayEngine.INSTANCE.release()
        voiceEngine.release()
        super.onPause()
    }


    /**
     * Every loading error also fails the footer, so the user can try load more again.
     */
    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        toast(message)
        loadMoreModule.loadMoreFail()
    }


    /**
     * Ends the pull-to-refresh spinner whatever request finished.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    /**
     * Runs on the main thread because it calls the presenter and may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentText(event: CommentPopupEvent) {
        if (!isResumed) return
        // With no data the reply targets the parent comment, using parentCommentId for both ids
        // and parentUserId as receiver. Otherwise the parent id and receiver come from the params
        // built in onItemClick.
        when (event.mode) {
            CommentPopupEvent.MODE_TEXT ->
                // 文本评论
                if (event.data == null) {
                    presenter.addComment(opusSeq, opusType, 1, parentCommentId, parentCommentId, parentUserId, event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(opusSeq, opusType, 1, it.parentId, parentCommentId, it.toUserId, event.content)
                    }
                }
            CommentPopupEvent.MODE_VOICE ->
                // 语音评论
                if (event.data == null) {
                    presenter.addComment(opusSeq, opusType, 2, parentCommentId, parentCommentId, parentUserId, "", event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(opusSeq, opusType, 2, it.parentId, parentCommentId, it.toUserId, "", event.content)
                    }
                }
            CommentPopupEvent.MODE_EMOTICON -> {
                // 表情评论
                if (event.data == null) {
                    presenter.addComment(opusSeq, opusType, 3, parentCommentId, parentCommentId, parentUserId, event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(opusSeq, opusType, 3, it.parentId, parentCommentId, it.toUserId, event.content)
                    }
                }
            }
        }
    }

    /**
     * Stops any reply audio and restarts from page 0. The actual clearing waits for
     * showChildComment, so old replies stay visible until data arrives.
     */
    override fun onRefresh() {
        voiceEngine.release()
        page = 0
        isRefresh = true
        presenter.getChildComment(parentCommentId, page)
    }

    /**
     * page already equals the number of pages loaded, so this asks for the next one.
     */
    override fun onLoadMore() {
        isLoadMore = true
        presenter.getChildComment(parentCommentId, page)
    }

    /**
     * Required for onCommentText to receive CommentPopupEvent.
     */
    override fun shouldRegisterEventBus() = true


}
