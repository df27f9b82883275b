/*
 * Shows one audio work's detail page: it plays the work through the shared music service, keeps
 * the play controls and seek bar in step with playback, and lists the work's comments page by
 * page. initView binds to the service, and onServiceConnected then queues and plays a Music built
 * from fields that lazyInit copies out of the "data" argument, so those fields are still empty if
 * the connection arrives before lazyInit runs. Comment pages come back through the presenter into
 * showComment. New comments typed in popups arrive back as EventBus events. onDestroyView reports
 * the share of the work listened to, measured by the per-second counting timer, and saves the play
 * history.
 */
package com.kx.android.home.ui.fragment

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.os.bundleOf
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
import com.kx.android.home.databinding.FragmentOpusDetailBinding
import com.kx.android.home.presenter.OpusCommonPresenter
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.adapter.OpusCommentAdapter
import com.kx.android.lib.musicplayer.IMusicService
import com.kx.android.lib.musicplayer.MusicPlayerService
import com.kx.android.lib.musicplayer.PlayManager
import com.kx.android.lib.musicplayer.bean.Music
import com.kx.android.lib.musicplayer.event.NotificationCloseEvent
import com.kx.android.lib.musicplayer.event.StatusChangedEvent
import com.kx.android.lib.musicplayer.playback.PlayProgressListener
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.lib.musicplayer.util.UIKits
import com.kx.android.lib.recorder.view.CommentPopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.CommentPopupEvent
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.CountingTimer
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.KeyboardUtils
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.util.ArrayList

/**
 * 作品详情
 */
class OpusDetailFragment : BaseMvpFragment<FragmentOpusDetailBinding, OpusCommonPresenter>(R.layout.fragment_opus_detail),
    View.OnClickListener, OpusCommonContract.View, PlayProgressListener, ServiceConnection,
    SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {

    /**
     * Token from bindToService in initView; onDestroyView unbinds it and sets it to null so it is
     * released only once.
     */
    private var mToken: PlayManager.ServiceToken? = null

    override fun initBinding(view: View) = FragmentOpusDetailBinding.bind(view)

    /**
     * Read from the "seq" argument; it is the work id used for comment paging, likes, collection,
     * the listen-history report and the Music mid.
     */
    private var seq = 0
    private var seriesName = ""

    private var title = ""
    private var intro = ""
    private var cover = ""
    private var mp3 = ""
    private var userId = 0
    /**
     * Set in lazyInit as the audio d value divided by 1000, e.g. d = 185000 gives 185; it becomes
     * Music.duration.
     */
    private var duration = 0

    private var isOriginal = false
    private var isLike = false
    private var isCollection = false

    /**
     * Stays null when the argument is missing or has another type; lazyInit then fills nothing and
     * playback starts with empty fields.
     */
    private var data: OpusDetails.DataBean.OpusDetailsBean? = null
    /**
     * True when the work is original, its author is followed, or the viewer is its author; it is
     * passed to every comment popup and to ChildCommentActivity.
     */
    private var commentTextOrVoiceEnable = false
    private var isMutual = false
    private var isMyself = false
    /**
     * 60000 is handed to each comment popup and to ChildCommentActivity as their recording length.
     */
    private var recordingDuration = 60 * 1000

    override fun initView() {
        // Binding first lets onServiceConnected start playback as soon as the service is up.
        mToken = PlayManager.bindToService(context, this)

        // Matches the button to whatever is already playing; this also starts or stops the listen
        // timer, which exists already because it is a property set at construction.
        updatePlayButtonStatus(PlayManager.isPlaying())

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)

        arguments?.let {
            seq = it.getInt("seq", 0)
            seriesName = it.getString("seriesName", "")

            // Checking the type before the cast keeps a mismatched argument from throwing; data
            // just stays null.
            if (it.getSerializable("data") is OpusDetails.DataBean.OpusDetailsBean) {
                data = it.getSerializable("data") as OpusDetails.DataBean.OpusDetailsBean
            }
        }

        ViewUtil.setOnClickListener(this,
            binding.llCommentText,
            binding.ivVoice,
            binding.ivCollect,
            binding.ivLike,
            binding.ivEmotion,
            binding.ivMode,
            binding.ivPrevious,
            binding.ivPlayPause,
            binding.ivNext,
            binding.ivList
        )

        // historyList is lateinit, so it must be loaded here before onServiceConnected adds to it
        // and onDestroyView saves it.
        historyList = DataOperation.getOpusHistory()

        // 占位背景放到评论标题下方，高度取评论标题的底部位置
        binding.llCommentTitle.post {
            // Runs in post so the title is measured; the top margin is its top plus height, e.g.
            // top 400 and height 60 put the background at 460.
            val lp = binding.fakeBg.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(0, binding.llCommentTitle.top + binding.llCommentTitle.height, 0, 0)
            lp.height = binding.llCommentTitle.bottom
            binding.fakeBg.layoutParams = lp
            binding.fakeBg.requestLayout()
        }

        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags move the time text here; playback-driven updates come from
                // onProgressUpdate.
                if (fromUser) {
                    Log.d("OpusDetailFragment", "onProgressChanged: ${progress * 1.0f / duration * duration}")
                    binding.tvCurrentTime.text = formatTime((progress * 1.0f / duration * duration).toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // While this is true, onProgressUpdate leaves the bar and current time alone so
                // the thumb does not jump under the finger.
                isTouchingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTouchingSeekBar = false
                seekBar?.let {
                    // Seeks once, on release, to the bar value, which onProgressUpdate keeps in
                    // the same units as the player position.
                    PlayManager.seekTo(it.progress)
                }
            }
        })

        // Called with false at setup and with true from the mode button in onClick.
        UIKits.updatePlayMode(binding.ivMode, false)


        binding.rvContent.run {
            layoutManager = LinearLayoutManager(this@OpusDetailFragment.context)
            isNestedScrollingEnabled = true
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@OpusDetailFragment.adapter
        }
        adapter.setOnItemClickListener(this@OpusDetailFragment)
        adapter.setOnItemChildClickListener(this@OpusDetailFragment)

        // An argument of 0 means no top comment, so null is passed to getComment instead.
        topCommentId = arguments?.getInt("topCommentId", 0)
        if (topCommentId == 0) {
            topCommentId = null
        }

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Automatic load-more is off; the scroll listener below triggers it by hand, because the
        // list sits inside svContent.
        loadMoreModule.isAutoLoadMore = false
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.svContent.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            val af = (view as ViewGroup).getChildAt(0)
            val mTotalHeight = af.measuredHeight
            // Loads more once the scroll passes content height minus viewport minus half the
            // screen, e.g. 5000 - 1800 - 1000 = 2200 on a 2000 px display.
            if (scrollY > (mTotalHeight - view.getMeasuredHeight() - DisplayUtil.getDisplayHeight() / 2)) {
                // Firing only from Complete stops repeat requests while one is Loading and after
                // End or Fail.
                if (loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete) {
                    loadMoreModule.loadMoreToLoading()
                }
            }
        }

        // The adapter hears the standalone engine that plays comment audio; onDestroyView removes
        // it again.
        PlayEngine.INSTANCE.addOnPlayerEventListener(adapter)
        PlayEngine.INSTANCE.isRequestAudioFocus = true

        // First page is 0; showComment bumps page after each non-empty result.
        presenter.getComment(seq, page, topCommentId)

        countingTimer.setOnCountingListener(object : CountingTimer.OnChronometerTickListener {
            override fun onCountingTimerTick(timer: CountingTimer) {
                // Each tick adds one to playingTimeCount until it reaches playingDuration, then
                // the timer stops, so the count never passes the track length.
                if (playingTimeCount < playingDuration) {
                    playingTimeCount++
                    Log.i("OpusDetailFragment", "playingTimeCount(${playingTimeCount}) --> +1s")
                } else {
                    if (timer.isStarted) {
                        timer.stop()
                    }
                }
            }
        })
    }

    /**
     * Starting and stopping are guarded by isStarted, so repeated status events with the same
     * state do nothing to the timer.
     */
    private fun updatePlayButtonStatus(playing: Boolean) {
        binding.ivPlayPause.isSelected = playing
        if (playing) {
            if (!countingTimer.isStarted) {
                countingTimer.start()
            }
        } else {
            if (countingTimer.isStarted) {
                countingTimer.stop()
            }
        }
    }

    /**
     * 懒加载
     */
    override fun lazyInit() {
        // Does nothing if data or opusData is null; every flag is true only when its field equals
        // 1.
        data?.opusData?.let {
            opusType = it.opusType
            userId = it.userId
            isOriginal = it.original == 1
            isCollection = it.isCollection == 1
            isLike = it.isLike == 1
            isMutual = it.isFollow == 1
            title = it.title
            intro = it.intro
            cover = it.images?.original?.f ?: ""
            mp3 = it.media?.audio?.f ?: ""
            // e.g. d = 0 or a missing audio gives 0.
            duration = (it.media?.audio?.d ?: 0) / 1000

            GlideUtil.loadAudioCover(binding.ivCover.context, cover, binding.ivCover)
            binding.tvTitle.text = title

            toggleLike()
            toggleCollection()

            // commentTextOrVoiceEnable depends on isMyself, so isMyself must be set first.
            isMyself = userId == DataOperation.getUserInfoNotNull().id
            commentTextOrVoiceEnable = isOriginal || isMutual || isMyself
            binding.tvHotCount.text = it.hotCount.toString()
        }
    }

    private fun toggleLike() {
        if (isLike) {
            GlideUtil.loadImage(context, R.mipmap.ic_like_yes, binding.ivLike)
        } else {
            GlideUtil.loadImage(context, R.mipmap.ic_like_no, binding.ivLike)
        }
    }

    private fun toggleCollection() {
        if (isCollection) {
            GlideUtil.loadImage(context, R.mipmap.ic_collect_yes, binding.ivCollect)
        } else {
            GlideUtil.loadImage(context, R.mipmap.ic_collect_no, binding.ivCollect)
        }
    }

    /**
     * Like, collect and each comment entry return early when doOrLogin(true) gives false. The
     * popup kind is 1 for the text box, 2 for the voice button and 3 for the emotion button.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it) {
                binding.ivPrevious -> PlayManager.prev()
                binding.ivNext -> PlayManager.next()
                binding.ivPlayPause -> PlayManager.playPause()
                binding.ivList -> {
                }
                binding.ivMode -> {
                    UIKits.updatePlayMode(binding.ivMode, true)
                }
                binding.ivEmotion -> {
                    if (!DataOperation.doOrLogin(true)) return
                    XPopup.Builder(context)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun beforeDismiss(popupView: BasePopupView?) {
                                    KeyboardUtils.hideSoftInput(popupView)
                                    super.beforeDismiss(popupView)
                                }
                            })
                            .asCustom(CommentPopupView(context!!, 3, commentTextOrVoiceEnable, recordingDuration)).show()
                }
                binding.llCommentText -> {
                    if (!DataOperation.doOrLogin(true)) return
                    XPopup.Builder(context).autoOpenSoftInput(true)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    super.onDismiss(popupView)
                                    KeyboardUtils.hideSoftInput(binding.root)
                                }
                            })
                            .asCustom(CommentPopupView(context!!, 1, commentTextOrVoiceEnable, recordingDuration)).show()
                }
                binding.ivVoice -> {
                    if (!DataOperation.doOrLogin(true)) return
                    XPopup.Builder(context)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun beforeDismiss(popupView: BasePopupView?) {
                                    KeyboardUtils.hideSoftInput(popupView)
                                    super.beforeDismiss(popupView)
                                }
                            })
                            .asCustom(CommentPopupView(context!!, 2, commentTextOrVoiceEnable, recordingDuration)).show()
                }
                binding.ivLike -> {
                    if (!DataOperation.doOrLogin(true)) return
                    // Likes go one way only: an already liked work ignores the tap. The icon
                    // changes before the request, with type 3 for a work.
                    if (isLike) return
                    isLike = !isLike
                    toggleLike()
                    presenter.like(3, seq, userId)
                }
                binding.ivCollect -> {
                    if (!DataOperation.doOrLogin(true)) return
                    // Collection flips both ways and sends the new state, so the request tells the
                    // server which way it went.
                    isCollection = !isCollection
                    toggleCollection()
                    presenter.collection(opusType, seq, isCollection)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayStatus(event: StatusChangedEvent) {
        // Events may arrive while the fragment is not attached to a view; this guard keeps binding
        // from being touched then.
        if (!isAdded || isDetached || isRemoving) return
        updatePlayButtonStatus(event.isPlaying)
        // The event percent is truncated to an int before it is shown as secondary progress.
        binding.sbProgress.secondaryProgress = event.percent.toInt()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationCloseEvent(event: NotificationCloseEvent) {
        // A closed notification resets the time, the bar (max 0) and the button, which also stops
        // the listen timer.
        binding.tvCurrentTime.text = formatTime(0)
        binding.sbProgress.progress = 0
        binding.sbProgress.max = 0
        updatePlayButtonStatus(false)
    }

    override fun onDestroyView() {
        // Stops counting and drops every player listener before the history report, so
        // playingTimeCount is final when read below.
        countingTimer.destroy()
        MusicPlayerService.removeProgressListener(this)
        PlayEngine.INSTANCE.isRequestAudioFocus = false
        PlayEngine.INSTANCE.removeOnPlayerEventListener(adapter)

        EventBus.getDefault().unregister(this)
        if (this.mToken != null) {
            PlayManager.unbindFromService(this.mToken)
            mToken = null
        }

        DataOperation.saveOpusHistory(historyList)

        // The guard avoids dividing by zero when no progress callback ever arrived.
        if (playingDuration > 0) {
            // Sends a whole percent, e.g. 45 of 180 seconds gives 25.
            ApiRequester.INSTANCE.addListenHistory("not_cancel_me", seq, (playingTimeCount * 1.0f / playingDuration * 100).toInt(),
                object : JsonCallback<BaseResult>() {
                    override fun onError(code: Int, msg: String?) {
                    }

                    override fun onSuccess(response: Response<BaseResult>?) {
                    }
                })
        }

        super.onDestroyView()
    }

    override fun createPresenter() = OpusCommonPresenter()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Log.d("OpusDetailFragment", "onServiceConnected: ")
        // The shared PlayManager service handle is set here and cleared in onServiceDisconnected.
        PlayManager.mService = IMusicService.Stub.asInterface(service)
        MusicPlayerService.addProgressListener(this)
        val music = Music()
        music.type = "online"
        music.mid = "$seq"      // 作品 id
        music.title = title
        music.artist = "音频作品"
        music.artistId = userId.toString()
        music.isOnline = true
        music.coverUri = cover

        Log.d("OpusDetailFragment", "----->  cover: ${cover}")
        Log.d("OpusDetailFragment", "----->  mp3: ${mp3}")
        Log.d("OpusDetailFragment", "----->  duration: ${duration}")
        music.uri = mp3
        music.duration = duration
        // Clearing the queue first leaves this work as the only item before it plays.
        PlayManager.clearQueue()
        PlayManager.playOnline(music)
        // Records the viewed work in the list that onDestroyView saves.
        historyList.addOpusHistory(data)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d("OpusDetailFragment", "onServiceDisconnected")
        PlayManager.mService = null
    }

    /**
     * Takes milliseconds; below zero gives "--:--" and zero gives "00:00". For example 3725000
     * gives second 5, minute 2, hour 1, so "01:02:05", while 65000 gives "01:05". Hours wrap at
     * 24.
     */
    private fun formatTime(time: Long): String {
        if (time < 0) return "--:--"
        if (time == 0L) return "00:00"
        val second = time / 1000 % 60
        val minute = time / 1000 / 60 % 60
        val hour = time / 1000 / 60 / 60 % 24

        var h = hour.toString()
        var m = minute.toString()
        var s = second.toString()

        return if (hour > 0) {
            if (hour <= 9) h = "0$hour"
            if (minute <= 9) m = "0$minute"
            if (second <= 9) s = "0$second"
            "$h:$m:$s"
        } else {
            if (minute <= 9) m = "0$minute"
            if (second <= 9) s = "0$second"
            "$m:$s"
        }
    }

    override fun onProgressUpdate(position: Long, duration: Long) {
        // The UI changes only while resumed and not paused, but playingDuration is updated on
        // every callback.
        if (isResumed && !PlayManager.isPause()) {
            binding.tvTotalTime.text = formatTime(duration)
            // The bar max and progress use the raw position and duration values, so
            // onStopTrackingTouch seeks in those units.
            binding.sbProgress.max = duration.toInt()
            if (!isTouchingSeekBar) {
                binding.tvCurrentTime.text = formatTime(position)
                binding.sbProgress.progress = position.toInt()
            }
        }
        // Whole seconds, e.g. 180500 gives 180; it caps the listen counter and divides the history
        // percent.
        playingDuration = (duration / 1000).toInt()
    }

    override fun onPause() {
        // Releases the comment-audio engine whenever the page pauses.
        PlayEngine.INSTANCE.release()
        super.onPause()
    }

    /**
     * One timer per fragment; updatePlayButtonStatus starts and stops it and onDestroyView
     * destroys it.
     */
    private val countingTimer = CountingTimer()

    override fun shouldRegisterEventBus() = true

    override fun showTopComment(comment: CommentBean.DataBean.CommentListBean, info: CommentBean.DataBean.TopCommentInfoBean) {
    }

    override fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>) {

    }

    override fun showComment(comments: List<CommentBean.DataBean.CommentListBean>) {
        // After a pull-to-refresh the old rows are cleared, page goes back to 0 and load-more is
        // enabled again before the new rows are added.
        if (isRefresh) {
            // 下拉刷新后重置列表、页数和加载更多状态
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        // An empty page shows the empty view and ends load-more without raising page, so the next
        // request asks for the same page.
        if (comments.isEmpty()) {
            adapter.setEmptyView(R.layout.view_opus_comment_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        page++
        list.addAll(comments)
        adapter.setList(list)

        // Completes only a load-more request; the first load and refreshes leave the status as it
        // was.
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }

        // Fewer than 8 rows in total is taken as the last page, e.g. a first page of 5 gives page
        // 1 and End.
        if (list.size < 8) {
            if (loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    override fun onCommentAdded(msg: String) {
        toast(msg)
    }

    override fun onLoadingError(type: Int, message: String) {
        super.onLoadingError(type, message)
        toast(message)
        // Any loading error puts load-more into Fail, and the scroll trigger then stays off
        // because it needs Complete.
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stops the pull-to-refresh spinner whenever the presenter finishes loading.
        binding.refresh.isRefreshing = false
    }

    private var isRefresh = false
    private var isLoadMore = false

    private val adapter = OpusCommentAdapter()
    private val list: ArrayList<CommentBean.DataBean.CommentListBean> = ArrayList()

    private var topCommentId: Int? = null
    /**
     * Next page to request; it starts at 0 and goes up by one per non-empty result.
     */
    private var page: Int = 0

    private lateinit var loadMoreModule: BaseLoadMoreModule
    private var opusType: Int = 0

    private var isTouchingSeekBar = false

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        isLoadMore = true
        // isLoadMore tells showComment to call loadMoreComplete when this page arrives.
        presenter.getComment(seq, page)
    }

    override fun onRefresh() {
        page = 0
        // showComment sees isRefresh and resets the list before adding the reply.
        isRefresh = true
        presenter.getComment(seq, page)
    }

    /**
     * 回复评论
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!DataOperation.doOrLogin(true)) {
            return
        }
        // The tapped comment's commentId fills both parent slots and fromUserId becomes the
        // recipient, matching how onCommentText passes parentId twice.
        val commentParams = CommentParams(opusType, -1, seq, list[position].commentId,
            list[position].commentId, list[position].fromUserId, "")
        XPopup.Builder(context).autoOpenSoftInput(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        KeyboardUtils.hideSoftInput(binding.root)
                    }
                })
                .asCustom(CommentPopupView(context!!, 1, commentTextOrVoiceEnable, recordingDuration, false, list[position].fromUserName, commentParams)).show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ll_voice -> {
             // Plays the row's audio only when its isPlaying flag is already set; the flag is not
             // changed here.
             if (list[position].isPlaying) {
                    PlayEngine.INSTANCE.url = list[position].audio?.f
                    PlayEngine.INSTANCE.start()
                }
            }
            R.id.iv_avatar -> {
                postEvent(
                    IndexToActivityEvent(
                        IndexToActivityEvent.USER_PROFILE, bundleOf(
                            "userId" to list[position].fromUserId
                        )
                    )
                )
            }
            R.id.iv_like -> {
                if (!DataOperation.doOrLogin(true)) {
                    return
                }
                // Comment likes are one way: the count goes up and the row redraws before like is
                // sent with type 1 and the comment id.
                if (list[position].isLike == 1) return
                list[position].isLike = 1
                list[position].run {
                    likeCount += 1
                }
                adapter.notifyItemChanged(position)
                presenter.like(1, seq, list[position].toUserId, list[position].commentId)
            }
            R.id.tv_comment_count -> {
                // Opens the replies screen with the same permissions and recording length as this
                // page.
                context?.let { ctx ->
                    ctx.startActivity<ChildCommentActivity>(
                        "seq" to seq,
                        "opusType" to opusType,
                        "commentId" to list[position].commentId,
                        "userId" to list[position].fromUserId,
                        "commentTextOrVoiceEnable" to commentTextOrVoiceEnable,
                        "recordingDuration" to recordingDuration
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentText(event: CommentPopupEvent) {
        // Any subscribed instance receives the event; only the resumed one posts the comment, so
        // it is not added twice.
        if (!isResumed) return
        when (event.mode) {
            CommentPopupEvent.MODE_TEXT -> {
                if (event.data == null) {
                    // Top-level comments use 0 for both parent ids and send the work's author
                    // userId. Replies take parentId and toUserId from event.data. The third
                    // argument is 1 for text, 2 for voice and 3 for emoticon.
                    presenter.addComment(seq, opusType, 1, 0, 0, userId, event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(seq, opusType, 1, it.parentId, it.parentId, it.toUserId, event.content)
                    }
                }
            }
            CommentPopupEvent.MODE_VOICE -> {
                if (event.data == null) {
                    // Voice comments pass an empty text and send event.content as the extra
                    // argument.
                    presenter.addComment(seq, opusType, 2, 0, 0, userId, "", event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(seq, opusType, 2, it.parentId, it.parentId, it.toUserId, "", event.content)
                    }
                }
            }
            CommentPopupEvent.MODE_EMOTICON -> {
                if (event.data == null) {
                    presenter.addComment(seq, opusType, 3, 0, 0, userId, event.content)
                } else {
                    event.data?.let {
                        presenter.addComment(seq, opusType, 3, it.parentId, it.parentId, it.toUserId, event.content)
                    }
                }
            }
        }
    }

    /**
     * Track length in seconds from onProgressUpdate; it stays 0 until the first callback.
     */
    private var playingDuration = 0

    /**
     * Seconds counted while playing, capped at playingDuration by the timer listener.
     */
    private var playingTimeCount = 0

    private lateinit var historyList: HistoryList
}
