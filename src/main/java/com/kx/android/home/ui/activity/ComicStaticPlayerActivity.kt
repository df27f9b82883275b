/*
 * Plays a comic as a sequence of scene pages in a ViewPager2, with one narration voice on the
 * shared PlayEngine and one background track on the shared BGMEngine. At start-up it builds one
 * fragment and one background-music entry per scene, so a page index also indexes bgmList. Pages
 * move only through OnFlingPageEvent or when narration completes. Speech recognition results are
 * polled on a worker thread, and the outcome runs through success, error, retry and continue
 * steps, which are deferred while the activity is not resumed. In play mode, the last scene leads
 * to web game pages whose scores are summed, published, and passed to the completion screen.
 */
package com.kx.android.home.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivityComicPlayerStaticBinding
import com.kx.android.home.entity.ComicSceneItem
import com.kx.android.home.entity.event.AsrResultEvent
import com.kx.android.home.entity.event.ComicStaticPlayerEvent
import com.kx.android.home.entity.event.ComicStaticToNextEvent
import com.kx.android.home.entity.event.DialogueRecordingEvent
import com.kx.android.home.entity.event.OnFlingPageEvent
import com.kx.android.home.entity.event.OnWebGameScoreEvent
import com.kx.android.home.testing.StaticComicBGMBean
import com.kx.android.home.ui.fragment.WebViewPlayerFragment
import com.kx.android.home.ui.fragment.comic.ComicSceneFragment
import com.kx.android.home.ui.fragment.comic.ComplexSceneFragment
import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import com.kx.android.home.ui.popup.ComicPlayerPausePopupView
import com.kx.android.lib.musicplayer.standalone.BGMEngine
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.lib.recorder.AsrCore
import com.kx.android.lib.recorder.RecorderFactory
import com.kx.android.lib.recorder.RecorderStatusListener
import com.kx.android.lib.recorder.manager.BaseRecorderManager
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.SerializableStringMap
import com.kx.android.repository.bean.home.ComicDetails.DataBean
import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean
import com.kx.android.repository.bean.home.StudyScoreBean
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.base.BaseViewPager2Adapter
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.ViewPagerScroller
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.internals.AnkoInternals
import pl.droidsonroids.gif.GifDrawable

class ComicStaticPlayerActivity : BaseViewBindingActivity<ActivityComicPlayerStaticBinding>(), PlayEngine.OnPlayerEventListener, RecorderStatusListener, AsrCore.AsrCallback, Animation.AnimationListener {

    protected override fun init() {
        asr?.let {
            it.doInit()
        }
        // Every flag and id below comes from the launching intent, and each has a default when the
        // extra is missing.
        isRecordMode = intent.getBooleanExtra("isRecordMode", false)
        isGranted = intent.getBooleanExtra("isGranted", false)
        isPlayMode = intent.getBooleanExtra("isPlayMode", false)
        isFromUser = intent.getBooleanExtra("isFromUser", false)
        userOpusSeq = intent.getIntExtra("userOpusSeq", 0)
        canPlay = intent.getBooleanExtra("canPlay", false)
        // The string template turns a missing token into the text "null", while the fields below
        // fall back to an empty string.
        voiceToken = "${intent.getStringExtra("voiceToken")}"
        opusTitle = intent.getStringExtra("opusTitle") ?: ""
        opusShareUrl = intent.getStringExtra("opusShareUrl") ?: ""
        opusShareImage = intent.getStringExtra("opusShareImage") ?: ""
        opusIntro = intent.getStringExtra("opusIntro") ?: ""
        val serializableExtra = intent.getSerializableExtra("data")
        // Scene setup runs only when the extra has the expected type; otherwise data stays null
        // and the check at the end of init finishes the activity.
        if (serializableExtra is DataBean.OpusPBDetailsBean) {
            data = serializableExtra
            data!!.opusPBDrama.scenes.let { list ->
                sceneList.addAll(list)
                list.forEach {
                    // Each scene gets a parallel ComicSceneItem at the same index; times set to 1
                    // later makes onSceneAsrContinue award stars instead of just moving on.
                    comicSceneItemList.add(ComicSceneItem(it).apply {
                        if (isNeedAsr) times = 1
                    })
                }
            }
            startUp()
        }


        setTransparentStatusBar()
        enterFullScreenOld()

        val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
        // The status bar height is used as the left, top and right padding, keeping the top bar
        // clear of the status bar area.
        binding.llTop.setPadding(statusBarHeight, statusBarHeight, statusBarHeight, 0)

        // The listener on the shared player is removed again in onDestroy.
        PlayEngine.INSTANCE.addOnPlayerEventListener(this)

        BGMEngine.INSTANCE.volume = 0.3f
        binding.ivBack.setOnClickListener { showPause() }
        // INVISIBLE hides the auto button in record mode but keeps its space in the layout.
        if (isRecordMode) {
            binding.ivAuto.visibility = View.INVISIBLE
        }
        binding.ivAuto.setOnClickListener { toggleAutoPlay() }
        // The starting icon follows the default isAutoPlay value, using the same icon pair that
        // toggleAutoPlay switches between.
        if (isAutoPlay) {
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_fling))
        } else {
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_auto))
        }
        // The transition overlay swallows every touch, so the pages under it cannot be touched
        // while it is shown.
        binding.slTransition.setOnTouchListener { _, _ -> true }

        flingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_comic_player_fling)
        transitionAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_comic_player_transition)
        // Only the transition animation has a listener, so onAnimationEnd hides the overlay; the
        // fling hint animation has none.
        transitionAnimation.setAnimationListener(this)
        // The cast requires the factory to return an M4A manager. The concrete reference is kept
        // for setSaveFileName, and the base reference is used to start and stop recording.
        m4aRecorder = RecorderFactory.getM4ARecorderInstance() as M4AMediaRecorderManager
        recorderManager = m4aRecorder
        recorderManager.setStatusListener(this)

        // The recognizer is created only in play mode, so in the other modes every asr?. call does
        // nothing. Its callbacks come back through the AsrCallback methods of this activity.
        if (isPlayMode) {
            asr = AsrCore(this, voiceToken)
            asr!!.setAsrCallBack(this)
            binding.vpWebContainer.setOnTouchListener { _, _ -> true }
        }
        // User swipes are disabled, so pages change only through the currentItem changes in
        // onFlippingPageEvent.
        binding.vpContainer.setUserInputEnabled(false)
        if (binding.vpContainer.getChildAt(0) is RecyclerView) {
            (binding.vpContainer.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled = false
        }
        // Two pages are kept alive on each side of the current page.
        binding.vpContainer.offscreenPageLimit = 2
        binding.vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentScenePosition = position
                // playingTimeCount keeps the furthest page reached, so going back does not lower
                // it. For example, visiting page 5 and then page 3 leaves it at 5. onDestroy
                // reports progress from this value.
                if (position > playingTimeCount) {
                    playingTimeCount = position
                }
                toggleFlingHint()
                // getOrNull skips the music change when bgmList has no entry for the page.
                bgmList.getOrNull(position)?.let { playBGM(it.url, it.isNoBgm) }
            }
        })
        binding.vpContainer.registerOnPageChangeCallback(ComicStaticPlayerPageCallback(this))

        // The views and listeners above are already set up, but without data the activity shows a
        // message and closes.
        if (data == null) {
            toast("数据加载失败")
            finish()
        }

    }

    /**
     * Builds the scene fragments, the per-scene music list and the web game fragments, then
     * attaches the adapter. init calls it before it registers the page callbacks.
     */
    private fun startUp() {
        // The player's audio focus setting is saved and turned off while this screen runs;
        // onDestroy restores the saved value.
        isRequestAudioFocus = PlayEngine.INSTANCE.isRequestAudioFocus
        PlayEngine.INSTANCE.isRequestAudioFocus = false
        sceneList.forEachIndexed { index, scenesBean ->
            val isComplexScene = scenesBean.sceneStudy != null || scenesBean.sceneVideoBackground != null
            if (!isComplexScene) {
                scenesFragment.add(BaseViewPager2Adapter.Fragments(ComicSceneFragment::class.java, bundleOf(
                        "position" to index,
                        "scenesBean" to scenesBean,
                        "data" to data?.opusPBDrama,
                        "isRecordMode" to isRecordMode,
                        "isFromUser" to isFromUser
                )))
            } else {
                scenesFragment.add(BaseViewPager2Adapter.Fragments(ComplexSceneFragment::class.java, bundleOf(
                        "position" to index,
                        "scenesBean" to scenesBean,
                        "data" to data?.opusPBDrama,
                        "isRecordMode" to isRecordMode,
                        "isFromUser" to isFromUser,
                        "isPlayMode" to isPlayMode
                )))
            }
            // Each pass adds one entry, so bgmList index i matches scene i.
            try {
                val audioBackground = scenesBean.sceneAudioBackground
                if (index == 0) {
                    // The first scene has nothing to inherit, so it plays its own file only if it
                    // has one and is not complex; otherwise it gets a silent entry.
                    if (audioBackground != null && !audioBackground.f.isNullOrEmpty() && !isComplexScene) {
                        bgmList.add(StaticComicBGMBean(audioBackground.f, false, false))
                    } else {
                        bgmList.add(StaticComicBGMBean(null, false, true))
                    }
                } else {
                    // A background entry that is present but has an empty file means silence on
                    // purpose. A missing entry instead means the previous music carries on.
                    val isEmptyBgm = audioBackground != null && audioBackground.f.isNullOrEmpty()
                    if (!isEmptyBgm && !isComplexScene) {
                        if (audioBackground == null) {
                            // 沿用前面最近一个场景的背景音乐
                            for (i in bgmList.size - 1 downTo 0) {
                                val bgm = bgmList[i]
                                if (!bgm.isBackgroundBeanNull) {
                                    bgmList.add(StaticComicBGMBean(bgm.url, true, bgm.isNoBgm))
                                    break
                                }
                            }
                        } else {
                            bgmList.add(StaticComicBGMBean(audioBackground.f, false, false))
                        }
                    } else {
                        bgmList.add(StaticComicBGMBean(null, false, true))
                    }
                }
            } catch (e: Exception) {
                // A failure for one scene shows a message and moves on to the next scene.
                toast("BGM加载失败:" + e.message)
                e.printStackTrace()
            }
        }
        // playingDuration is the scene count, used as the denominator of the progress sent in
        // onDestroy.
        playingDuration = sceneList.size
        data?.opusPBDrama?.study?.html?.let { htmlList.addAll(it) }
        htmlList.forEach {
            // Web game fragments are built here but attached only in startGame.
            htmlFragments.add(BaseFragmentAdapter.Fragments(WebViewPlayerFragment::class.java, "", bundleOf("data" to it)))
        }
        binding.vpContainer.adapter = BaseViewPager2Adapter(this, scenesFragment)
        // The screen stays on until showComplete clears this.
        binding.root.keepScreenOn = true
    }

    /**
     * Scene data read from the intent; null means init closes the activity.
     */
    private var data: DataBean.OpusPBDetailsBean? = null
    private var userOpusSeq = 0
    var isRecordMode = false
    private var isPlayMode = false
    internal var isFromUser = false
    private var canPlay = false

    private var isRequestAudioFocus = false

    private val scenesFragment = mutableListOf<BaseViewPager2Adapter.Fragments>()
    internal val sceneList = mutableListOf<ScenesBean>()

    /**
     * Music entry per scene, in the same order as sceneList; the page callback plays the entry for
     * the selected page.
     */
    internal val bgmList = mutableListOf<StaticComicBGMBean>()

    private var playingDuration = 0

    internal var currentScenePosition = 0
    val scenePositionMap = mutableMapOf<Int, Int>()
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * Index of the furthest page reached, not a time.
     */
    internal var playingTimeCount = 0

    var isAutoPlay = true

    /**
     * Set when narration finishes and cleared when the next voice is prepared, so toggleAutoPlay
     * knows the page is waiting to move on.
     */
    private var isNeedResume = false //是否需要恢复播放

    /**
     * Keyed by agentRoleId; a missing key reads as not played.
     */
    private val isAlreadyPlayVoiceMap = mutableMapOf<String, Boolean>()

    /**
     * Maps a recording file name to the saved file path; it is passed to the completion screen in
     * record mode.
     */
    val sceneRecordsList = mutableMapOf<String, String>()


    private var voiceToken = ""

    val comicSceneItemList = mutableListOf<ComicSceneItem>()

    /**
     * Each flag records an ASR outcome that arrived while the activity was not resumed; onResume
     * replays and clears it.
     */
    private var isSceneAsrRetryBreaking = false
    private var isSceneAsrContinueBreaking = false
    private var isSceneAsrSuccessBreaking = false
    private var isSceneAsrErrorBreaking = false
    /**
     * currentAsrPosition indexes comicSceneItemList and currentKeyword is the text the polling
     * thread matches against.
     */
    var currentAsrSceneId = -1

    var currentAsrPosition = 0

    var currentKeyword = ""


    /**
     * Runs on its own thread for each recognition session, started from onAsrStart.
     */
    inner class AsrRunnable : Runnable {
        override fun run() {
            try {
                val startTime = System.currentTimeMillis()
                Log.i("AsrRunnable", "run：-----> 5秒之内持续识别")
                // Polls about every 100 ms for up to 5000 ms, reading tempAsrResult, which the
                // recognizer callbacks overwrite.
                while (System.currentTimeMillis() - startTime < 5000) {
                    val currentThread = Thread.currentThread()
                    // Interruption or closing ends the poll without reporting success or error.
                    if (currentThread.isInterrupted || isFinishing || isDestroyed) {
                        return
                    }

                    // The match ignores case and works both ways. For example, keyword "apple"
                    // matches the result "an apple" and also the partial "app".
                    val isKeywordMatched = tempAsrResult.contains(currentKeyword, true) || currentKeyword.contains(tempAsrResult, true)
                    Log.i("AsrRunnable", "识别过程：-----> tempAsrResult:$tempAsrResult - currentKeyword:$currentKeyword")
                    // The non-empty check is needed because an empty string is contained in every
                    // keyword and would count as a match.
                    if (tempAsrResult.isNotEmpty() && isKeywordMatched) {
                        Log.i("AsrRunnable", "run: -----> 识别成功，加分")
                        asr?.stopRecording()
                        onSceneAsrSuccess()
                        // Clearing the result keeps the next session from matching this session's
                        // text.
                        tempAsrResult = ""
                        return
                    } else {
                        runCatching {
                            Thread.sleep(100)
                        }
                    }
                }
                // The time ran out without a match, so recognition stops and the error step runs.
                Log.e("AsrRunnable", "run: -----> 5s内识别失败")
                asr?.stopRecording()
                onSceneAsrError()
                tempAsrResult = ""

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True while a scene recognition step is running; onAsrStart then shows the ASR icon and uses
     * up one errorChance.
     */
    var isAsrStep = false

    private var isGranted = false
    var isRecording = false
    private var recordingDuration = 0
    private var tempFileName = ""
    private var isEnd = false
    private var isResume = false
    private var isShowingPause = false

    private lateinit var m4aRecorder: M4AMediaRecorderManager
    private lateinit var recorderManager: BaseRecorderManager
    private var tempAsrResult = ""
    private var asr: AsrCore? = null
    /**
     * A Thread can be started only once, so onAsrStart wraps the same runnable in a new Thread
     * each time.
     */
    private var asrRunnable: AsrRunnable = AsrRunnable()
    private var thread = Thread(asrRunnable)


    private var isGameStarted = false
    private val comicSceneStarMap = mutableMapOf<Int, Int>()
    private val comicSceneScoreMap = mutableMapOf<Int, Int>()//语音评分
    private val htmlList = mutableListOf<DataBean.OpusPBDetailsBean.OpusPBDramaBean.StudyBean.HtmlBean>()
    private val htmlFragments = mutableListOf<BaseFragmentAdapter.Fragments>()
    internal var currentHtmlPosition = 0
    private val scoreMap = mutableMapOf<Int, OnWebGameScoreEvent>()
    private var myStar = 0
    private var totalStar = 0

    private lateinit var flingAnimation: Animation
    private lateinit var transitionAnimation: Animation

    private var opusTitle = ""
    private var opusShareUrl = ""
    private var opusShareImage = ""
    private var opusIntro = ""


    /*** Play + Asr  */
    fun playVoice(url: String?) {
        // Releasing first drops any voice still playing before the new url is loaded; its
        // completion arrives in onPlayerCompletion.
        PlayEngine.INSTANCE.release()
        PlayEngine.INSTANCE.url = url
        PlayEngine.INSTANCE.start()
    }

    /**
     * stop=true silences the music. A null url leaves the current music alone. The same url as the
     * one loaded also returns early, so scenes that share a track keep playing it without a
     * restart.
     */
    fun playBGM(url: String?, stop: Boolean) {
        if (stop) {
            BGMEngine.INSTANCE.release()
            return
        }
        if (url == null) return
        if (!stop) {
            if (BGMEngine.INSTANCE.getUrl() == url) {
                return
            }
        }
        BGMEngine.INSTANCE.release()
        BGMEngine.INSTANCE.setUrl(url)
        BGMEngine.INSTANCE.start()
    }

    /**
     * Switches between auto and page-flip mode and updates the icon and the fling hint.
     */
    private fun toggleAutoPlay() {
        isAutoPlay = !isAutoPlay
        if (isAutoPlay) {
            toast("自动模式")
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_fling))
            toggleFlingHint()
            // If the narration already finished while in flip mode, nothing else will advance the
            // page, so switching to auto posts the next-page event at once.
            if (isNeedResume) {
                val isEndingPage = sceneList[currentScenePosition].sceneStudy != null || sceneList[currentScenePosition].sceneVideoBackground != null
                postEvent(ComicStaticToNextEvent(isEndingPage))
            }
        } else {
            toast("翻页模式")
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_auto))
        }
    }

    /**
     * The default hides the hint. Each branch acts only when visibility really changes, so a
     * visible hint does not restart its animation.
     */
    fun toggleFlingHint(show: Boolean = false) {
        if (show) {
            if (binding.ivFlingHint.visibility == View.GONE) {
                binding.ivFlingHint.visibility = View.VISIBLE
                binding.ivFlingHint.startAnimation(flingAnimation)
            }
        } else {
            if (binding.ivFlingHint.visibility == View.VISIBLE) {
                binding.ivFlingHint.clearAnimation()
                binding.ivFlingHint.visibility = View.GONE
            }
        }
    }

    private fun showPause() {
        // The pause popup pauses both engines before it appears and resumes only those left paused
        // when it closes. isShowingPause stops onResume from resuming audio under the popup.
        XPopup.Builder(context)
                .hasShadowBg(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun beforeShow(popupView: BasePopupView) {
                        super.beforeShow(popupView)
                        isShowingPause = true
                        if (PlayEngine.INSTANCE.isPlaying) {
                            PlayEngine.INSTANCE.pause()
                        }
                        if (BGMEngine.INSTANCE.isPlaying()) {
                            BGMEngine.INSTANCE.pause()
                        }
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        isShowingPause = false
                        // Nothing resumes if the popup closed because the activity is closing
                        // through onClose.
                        if (!isFinishing && !isDestroyed) {
                            if (PlayEngine.INSTANCE.currentPlayState == PlayEngine.STATE_PAUSED) {
                                PlayEngine.INSTANCE.resume()
                            }
                            if (BGMEngine.INSTANCE.currentPlayState == BGMEngine.STATE_PAUSED) {
                                BGMEngine.INSTANCE.resume()
                            }
                        }
                    }
                })
                .asCustom(ComicPlayerPausePopupView(this, object : ComicPlayerPausePopupView.ComicPlayerPauseViewListener {
                    override fun onClose() {
                        finish()
                    }
                }))
                .show()
    }

    /**
     * Ends the comic. Play mode goes to the web games, or straight to the result screen when there
     * are none. Other modes open the completion screen and close this activity.
     */
    private fun showComplete() {
        binding.root.keepScreenOn = false
        if (isPlayMode) {
            if (htmlList.isNotEmpty()) {
                startTransition()
                // The worker waits 500 ms and then, back on the UI thread, hides the overlay and
                // starts the game, even if the transition animation has not ended.
                doAsync {
                    SystemClock.sleep(500)
                    runOnUiThread {
                        binding.slTransition.visibility = View.GONE
                        startGame()
                    }
                }
            } else {
                showGameComplete()
            }
        } else {
            if (isRecordMode) {
                val opusTitle = data?.opusInfo?.opusTitle
                val dramaId = data?.opusInfo?.opusId
                val coverUrl = data?.opusPBDrama?.images?.original?.f
                // Record mode sends type 2 together with the recorded file paths.
                AnkoInternals.internalStartActivity(this, ComicPlayerCompleteActivity::class.java, arrayOf(
                        "type" to 2,
                        "opusTitle" to opusTitle,
                        "dramaId" to dramaId,
                        "coverUrl" to coverUrl,
                        "records" to SerializableStringMap(sceneRecordsList)
                ))
            } else {
                // User works are identified by userOpusSeq and type 5; other works use the data's
                // seq and type 3. onDestroy and showGameComplete choose the same way.
                val opusSeq =
                        if (isFromUser) {
                            userOpusSeq
                        } else {
                            data?.opusInfo?.seq ?: 0
                        }
                val opusType = if (isFromUser) {
                    5
                } else {
                    3
                }
                AnkoInternals.internalStartActivity(this, ComicPlayerCompleteActivity::class.java, arrayOf(
                        "type" to 1,
                        "opusTitle" to opusTitle,
                        "opusShareUrl" to opusShareUrl,
                        "opusShareImage" to opusShareImage,
                        "opusIntro" to opusIntro,
                        "opusSeq" to opusSeq,
                        "opusType" to opusType
                ))
            }
            finish()
        }
    }

    /**
     * From here on, isGameStarted makes onPlayerCompletion return early and routes ASR outcomes to
     * AsrResultEvent instead of the scene popups.
     */
    internal fun startGame() {
        isGameStarted = true
        binding.tvCount.visibility = View.GONE
        binding.ivAuto.visibility = View.GONE
        binding.vpWebContainer.visibility = View.VISIBLE
        PlayEngine.INSTANCE.release()
        // Reflection swaps the ViewPager's private mScroller for ViewPagerScroller; if that fails,
        // runCatching keeps the default scroller.
        runCatching {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field?.isAccessible = true
            field.set(binding.vpWebContainer, ViewPagerScroller(binding.vpWebContainer.context))
        }
        binding.vpWebContainer.setNoScroll(true)
        binding.vpWebContainer.adapter = BaseFragmentAdapter(supportFragmentManager, htmlFragments)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameNextOrFinish(event: OnWebGameScoreEvent) {
        // Each web game reports one event per sceneId; a repeated id replaces the earlier score.
        // Every event advances one step.
        scoreMap[event.sceneId] = event
        nextStep()
    }

    private fun nextStep() {
        Log.d("WebViewPlayerActivity", "nextStep ")
        // Moves to the next game page behind a 500 ms transition, or finishes once the last page
        // has reported.
        if (currentHtmlPosition + 1 < htmlList.size) {
            startTransition()
            doAsync {
                SystemClock.sleep(500)
                runOnUiThread {
                    binding.slTransition.visibility = View.GONE
                    currentHtmlPosition += 1
                    binding.vpWebContainer.setCurrentItem(currentHtmlPosition, false)
                }
            }
        } else {
            showGameComplete()
        }
    }

    /**
     * Publishes the scores, then opens the result screen with stars earned out of three per scored
     * item.
     */
    private fun showGameComplete() {
        publicStudy()
        // For example, scene stars 3 and 1 plus one game with 2 give myStar 6 and totalStar (2 +
        // 1) * 3 = 9. myStar adds onto its current value, and this method ends with finish.
        comicSceneStarMap.forEach { (_, value) -> myStar += value }
        scoreMap.forEach { (_, value) -> myStar += value.starNum.toInt() }
        totalStar = comicSceneStarMap.size * 3 + scoreMap.size * 3

        val opusSeq =
                if (isFromUser) {
                    userOpusSeq
                } else {
                    data?.opusInfo?.seq ?: 0
                }
        val opusType = if (isFromUser) {
            5
        } else {
            3
        }
        AnkoInternals.internalStartActivity(this, ComicPlayerCompleteActivity::class.java, arrayOf(
                "type" to 3,
                "totalStar" to totalStar,
                "star" to myStar,
                "opusTitle" to opusTitle,
                "opusShareUrl" to opusShareUrl,
                "opusShareImage" to opusShareImage,
                "opusIntro" to opusIntro,
                "opusSeq" to opusSeq,
                "opusType" to opusType
        ))
        finish()
    }

    /**
     * Builds the study report: scene entries come from comicSceneStarMap with the voice score of
     * the same groupId (0 if missing), and html entries come from the game events. Empty maps
     * leave their list unset.
     */
    private fun publicStudy() {
        val scoreBean = StudyScoreBean().apply {
            dramaId = data?.opusPBDrama?.id ?: 0
            study = StudyScoreBean.StudyBean().apply {
                if (comicSceneStarMap.isNotEmpty()) {
                    scene = mutableListOf<StudyScoreBean.StudyBean.SceneBean>().apply {
                        comicSceneStarMap.forEach { (key, _) ->
                            add(StudyScoreBean.StudyBean.SceneBean().apply {
                                id = key
                                star = comicSceneStarMap[key] ?: 0
                                score = comicSceneScoreMap[key] ?: 0
                            })
                        }
                    }
                }
                if (scoreMap.isNotEmpty()) {
                    html = mutableListOf<StudyScoreBean.StudyBean.HtmlBean>().apply {
                        scoreMap.forEach { (_, value) ->
                            add(StudyScoreBean.StudyBean.HtmlBean().apply {
                                this.id = value.sceneId
                                this.star = value.starNum.toInt()
                                this.score = value.score.toInt()
                            })
                        }
                    }

                }
            }
        }
        ApiRequester.INSTANCE.publicStudy("not_cancel_me", scoreBean, ComicStaticPublicStudyCallback())
    }

    override fun initBinding() = ActivityComicPlayerStaticBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        showPause()
    }

    /**
     * Resumes audio that onPause stopped unless the pause popup is open, then replays deferred ASR
     * steps in the order retry, continue, success, error. Each flag is cleared before its call, so
     * a step that defers again sets it anew.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        if (!isShowingPause && PlayEngine.INSTANCE.currentPlayState == PlayEngine.STATE_PAUSED) {
            PlayEngine.INSTANCE.resume()
        }
        if (!isShowingPause && BGMEngine.INSTANCE.currentPlayState == BGMEngine.STATE_PAUSED) {
            BGMEngine.INSTANCE.resume()
        }
        if (isSceneAsrRetryBreaking) {
            isSceneAsrRetryBreaking = false
            onSceneAsrRetry()
        }
        if (isSceneAsrContinueBreaking) {
            isSceneAsrContinueBreaking = false
            onSceneAsrContinue()
        }
        if (isSceneAsrSuccessBreaking) {
            isSceneAsrSuccessBreaking = false
            onSceneAsrSuccess()
        }
        if (isSceneAsrErrorBreaking) {
            isSceneAsrErrorBreaking = false
            onSceneAsrError()
        }
    }

    override fun onPause() {
        super.onPause()
        // With isResume false, ASR outcomes from the worker are stored as flags instead of
        // touching the UI.
        isResume = false
        if (!isEnd && PlayEngine.INSTANCE.isPlaying) {
            PlayEngine.INSTANCE.pause()
        }
        if (BGMEngine.INSTANCE.isPlaying()) {
            BGMEngine.INSTANCE.pause()
        }
    }

    override fun onDestroy() {
        // Stops recognition, playback and recording, restores the saved audio focus setting, and
        // drops pending handler work.
        asr?.doStop()
        PlayEngine.INSTANCE.removeOnPlayerEventListener(this)
        if (!isEnd) {
            PlayEngine.INSTANCE.release()
        }
        PlayEngine.INSTANCE.isRequestAudioFocus = isRequestAudioFocus

        BGMEngine.INSTANCE.release()
        recorderManager.stopRecord()
        handler.removeCallbacksAndMessages(null)
        // Listening history is sent only for plain playback, not for record or play mode.
        if (!isRecordMode && !isPlayMode) {
            val opusSeq =
                    if (isFromUser) {
                        userOpusSeq
                    } else {
                        data?.opusInfo?.seq ?: 0
                    }
            if (playingDuration > 0) {
                // Progress counts the furthest page inclusively. For example, reaching index 4 of
                // 10 scenes gives (5 / 10) * 100 = 50, and reaching the last page gives 100.
                val progress = ((playingTimeCount + 1f) / playingDuration * 100).toInt()
                ApiRequester.INSTANCE.addListenHistory("not_cancel_me", opusSeq, progress, EmptyBaseResultCallback())
            }
        }
        super.onDestroy()
    }

    override fun shouldRegisterEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlippingPageEvent(event: OnFlingPageEvent) {
        // GO moves forward, or ends the comic on the last page; any other type moves back, or
        // shows a message on the first page.
        if (event.type == OnFlingPageEvent.GO) {
            if (binding.vpContainer.currentItem < (scenesFragment.size - 1)) {
                binding.vpContainer.currentItem += 1
            } else {
                PlayEngine.INSTANCE.release()
                showComplete()
            }
        } else {
            if (binding.vpContainer.currentItem > 0) {
                binding.vpContainer.currentItem -= 1
            } else {
                toast("已经是第一页了")
            }
        }
    }


    /*** PlayEngine.OnPlayerEventListener Method  */
    override fun onPlayerPrepared() {
        // A new voice is ready, so the page no longer waits for auto mode to advance it.
        isNeedResume = false
        Log.d("ComicPlayerActivity", "----->  onPrepared() called")
    }

    override fun onTimeChanged(millisecond: Long) {
    }

    override fun onPlayerCompletion() {
        // Narration events during the web game are ignored.
        if (isGameStarted) return
        Log.d("ComicPlayerActivity", "----->  onPlayerCompletion() called")
        isNeedResume = true
        // An ending page is a complex scene; in flip mode such a page still advances by itself
        // unless recording.
        val isEndingPage = sceneList[currentScenePosition].sceneStudy != null || sceneList[currentScenePosition].sceneVideoBackground != null
        if (isRecordMode) {
            postEvent(ComicStaticPlayerEvent(ComicStaticPlayerEvent.TYPE_VOICE_STOP))
        }
        // Auto play advances on its own. Record mode or flip mode on a normal page shows the fling
        // hint and waits for the user.
        if (!isRecordMode && isAutoPlay) {
            postEvent(ComicStaticToNextEvent(isEndingPage))
        } else {
            if (!isEndingPage || isRecordMode) {
                toggleFlingHint(true)
            } else {
                postEvent(ComicStaticToNextEvent(true))
            }
        }
    }

    override fun onPlayerInfo(i: Int, i1: Int) {

    }

    override fun onPlayerError() {
        Log.e("ComicPlayerActivity", "----->  onPlayerError() called")
    }

    /*** Recorder  */
    fun startRecording(fileName: String, recordingDuration: Int) {
        isRecording = true
        this.recordingDuration = recordingDuration
        tempFileName = fileName
        m4aRecorder.setSaveFileName("$fileName.m4a")
        recorderManager.startRecording(recordingDuration)
        sceneRecordsList.remove(tempFileName)
        // Called with no argument, this hides the fling hint while recording.
        toggleFlingHint()
    }

    fun stopRecording() {
        if (isRecording) {
            recorderManager.stopRecord()
        }
    }

    override fun onStartRecording() {
        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_START))
    }

    override fun onRecordData(data: ShortArray, length: Int) {

    }

    /**
     * One event object is reused for every volume update, and only its volume changes.
     */
    private val onVoiceVolumeEvent = DialogueRecordingEvent(DialogueRecordingEvent.RECORD_VOLUME)
    override fun onVoiceVolume(volume: Int) {
        onVoiceVolumeEvent.volume = volume
        postEvent(onVoiceVolumeEvent)
    }

    override fun onRecordError(code: Int, errorMsg: String?) {
        // Code -1 is an init failure and 2 is a recording that is too short; both, like any other
        // code, also post RECORD_ERROR.
        when (code) {
            -1 -> ToastUtil.show("初始化失败:$errorMsg")
            2 -> ToastUtil.show("录音时间太短")
            else -> ToastUtil.show("录音失败:$errorMsg")
        }
        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_ERROR))
    }

    override fun onStopRecording() {
        isRecording = false
        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_END))
    }

    override fun onFileSaveSuccess(filePath: String?) {
        if (filePath != null) {
            // The path is stored under the name from the last startRecording call.
            sceneRecordsList[tempFileName] = filePath
            postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_SUCCESS))
            Log.d("ComicPlayerActivity", "onFileSaveSuccess: ${sceneRecordsList[tempFileName]}")
        }
    }

    /*** Asr  */
    override fun onAsrStart() {
        Log.d("ComicPlayerActivity", "----->  onAsrStart() called")
        // During a scene step each recognition start uses up one errorChance, which
        // onSceneAsrError and onSceneAsrContinue read.
        if (isAsrStep) {
            // The callback may come on a background thread, so views change only through
            // runOnUiThread.
            runOnUiThread { binding.ivAsr.visibility = View.VISIBLE }
            comicSceneItemList[currentAsrPosition].errorChance--
        }
        // A fresh thread polls this session's results for up to five seconds.
        thread = Thread(asrRunnable)
        thread.start()
        isRecording = true
    }

    override fun onAsrVolume(db: Float) {}

    override fun onAsrStop() {
        Log.d("ComicPlayerActivity", "----->  onAsrStop() called")
        if (isAsrStep) {
            runOnUiThread {
                runCatching {
                    if (!isDestroyed && !isFinishing) {
                        binding.ivAsr.visibility = View.GONE
                    }
                }
            }
            isAsrStep = false
        }
        isRecording = false
    }

    override fun onAsrProcessResult(result: String) {
        // Results that arrive when no session is recording are dropped; the newest partial text
        // replaces the old one for the polling thread.
        if (!isRecording) return
        Log.d("ComicPlayerActivity", "----->  onAsrProcessResult = $result")
        tempAsrResult = result
    }

    override fun onAsrError(msg: String, code: Int) {
        // Code 0 only shows a message during the game and is ignored in scene play mode. Every
        // other case shows a popup whose confirm closes the activity and whose cancel does
        // nothing.
        if (isGameStarted && code == 0) {
            ToastUtil.show("识别失败：$msg")
        } else {
            if (isPlayMode && code == 0) {

            } else {
                ConfirmPopupView(this, "语音识别错误", msg, "跳过语音识别", "退出重试", false,
                        OnConfirmListener { finish() },
                        OnCancelListener { })
                        .show()
            }
        }
    }

    override fun onAsrResult(result: String) {
        if (!isRecording) return
        tempAsrResult = result
    }

    /**
     * While paused, the success is kept for onResume. In the game it only posts an event. In
     * scenes it shows the correct-answer panel and then runs the continue step to score.
     */
    private fun onSceneAsrSuccess() {
        if (!isResume) {
            isSceneAsrSuccessBreaking = true
            return
        }
        Log.d("ComicPlayerActivity", "onSceneAsrSuccess: 识别成功，加分")
        if (isGameStarted) {
            postEvent(AsrResultEvent(AsrResultEvent.TYPE_ASR_SUCCESS))
            return
        }
        this.runOnUiThread {
            binding.ivAsr.visibility = View.GONE
            comicSceneItemList[currentAsrPosition].isAlreadyAsr = true
            val keyword = comicSceneItemList[currentAsrPosition].keyword
            val lastCharPinyin = PinyinUtils(keyword).lastCharPinyin
            binding.ivCorrect.setImageResource(R.mipmap.ic_comic_player_asr_correct)
            binding.tvCorrectHint.visibility = View.VISIBLE
            binding.tvCorrectHint.text = "你答对了，说得真标准，再接再厉"
            binding.tvCorrectKeyword.text = keyword + " " + lastCharPinyin
            binding.ivAutoHide.visibility = View.GONE
            binding.slCorrect.visibility = View.VISIBLE
            binding.tvCorrectNow.visibility = View.VISIBLE
            binding.tvCorrectNext1.visibility = View.VISIBLE
            binding.tvCorrectNext2.visibility = View.VISIBLE
            postEvent(AsrResultEvent(AsrResultEvent.TYPE_ASR_SUCCESS))
            onSceneAsrContinue()

        }
    }


    /**
     * The errorChance value here has already been lowered by onAsrStart. At 1 the first error
     * popup leads to a retry. Any other value is forced to -1, so the second popup leads to the
     * continue step, which then scores one star.
     */
    private fun onSceneAsrError() {
        if (!isResume) {
            isSceneAsrErrorBreaking = true
            return
        }
        Log.d("ComicPlayerActivity", "----->  onSceneAsrError() called")
        if (isGameStarted) {
            postEvent(AsrResultEvent(AsrResultEvent.TYPE_ERROR))
            return
        }
        runOnUiThread {
            // For example, an item at 2 when recognition begins drops to 1; a failure then allows
            // one retry, which drops it to 0, and a second failure ends the attempts.
            if (comicSceneItemList[currentAsrPosition].errorChance == 1) {
                XPopup.Builder(this).popupAnimation(PopupAnimation.NoAnimation)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                if (comicSceneItemList[currentAsrPosition].errorChance >= 1) { //还有一次机会
                                    onSceneAsrRetry()
                                } else { //继续
                                    onSceneAsrContinue()
                                }
                            }
                        })
                        .asCustom(ComicPlayerAsrResultPopupView(this, ComicPlayerAsrResultPopupView.TYPE_ERROR_1))
                        .show()
            } else {
                comicSceneItemList[currentAsrPosition].errorChance = -1
                XPopup.Builder(this).popupAnimation(PopupAnimation.NoAnimation)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                super.onDismiss(popupView)
                                if (comicSceneItemList[currentAsrPosition].errorChance >= 1) { //还有一次机会
                                    onSceneAsrRetry()
                                } else { //继续
                                    onSceneAsrContinue()
                                }
                            }
                        })
                        .asCustom(ComicPlayerAsrResultPopupView(this, ComicPlayerAsrResultPopupView.TYPE_ERROR_2))
                        .show()
            }
        }
    }

    /**
     * Starts another recognition for the same keyword, deferred while the activity is not resumed.
     */
    private fun onSceneAsrRetry() {
        if (!isResume) {
            isSceneAsrRetryBreaking = true
            return
        }
        isAsrStep = true
        startAsrRecording()
    }


    /**
     * Marks the item as done. Items with times 1 get stars from the remaining errorChance; other
     * items just advance or show the hint.
     */
    internal fun onSceneAsrContinue() {
        if (!isResume) {
            isSceneAsrContinueBreaking = true
            return
        }
        comicSceneItemList[currentAsrPosition].isAlreadyAsr = true
        Log.d("ComicPlayerActivity", "onSceneAsrContinue:继续 ")
        if (comicSceneItemList[currentAsrPosition].times == 1) {
            val comicSceneItem = comicSceneItemList[currentAsrPosition]
            val score = comicSceneItem.scoreBean
            var firstStarScore = 0
            var secondStarScore = 0
            var thirdStarScore = 0
            // Each score entry gives the points for a star level; levels with no entry score 0.
            score?.forEach {
                when (it.star) {
                    1 -> firstStarScore = it.score
                    2 -> secondStarScore = it.score
                    3 -> thirdStarScore = it.score
                }
            }
            // errorChance 1 (first try right) gives three stars, 0 (second try right) two, and
            // anything else one.
            when (comicSceneItem.errorChance) {
                0 -> {
                    comicSceneItem.starNum = 2
                    comicSceneScoreMap[comicSceneItem.groupId] = secondStarScore
                }
                1 -> {
                    comicSceneItem.starNum = 3
                    comicSceneScoreMap[comicSceneItem.groupId] = thirdStarScore
                }
                else -> {
                    comicSceneItem.starNum = 1
                    comicSceneScoreMap[comicSceneItem.groupId] = firstStarScore
                }
            }

            comicSceneStarMap[comicSceneItem.groupId] = comicSceneItem.starNum
            runOnUiThread {
                // When the star animation ends, the scene's narration replays and the correct
                // panel is hidden; that playback's completion then drives the page forward.
                GifDrawable(assets, "ic_comic_read_star_second.gif").let { gifDrawable ->
                    binding.ivCorrect.setImageDrawable(gifDrawable)
                    gifDrawable.addAnimationListener {
                        runCatching { gifDrawable.stop() }
                        playVoice(sceneList[currentScenePosition].speech.url)
                        binding.tvCorrectKeyword.visibility = View.GONE
                        binding.tvCorrectNow.visibility = View.GONE
                        binding.tvCorrectNext1.visibility = View.GONE
                        binding.tvCorrectNext2.visibility = View.GONE
                        binding.tvCorrectHint.visibility = View.GONE
                        binding.ivAutoHide.visibility = View.VISIBLE
                        binding.slCorrect.visibility = View.GONE
                    }
                }
            }
        } else {
            // A video scene or auto mode advances by itself; otherwise the user is shown the fling
            // hint.
            if (sceneList[currentScenePosition].sceneVideoBackground != null || isAutoPlay) {
                postEvent(ComicStaticToNextEvent(true))
            } else {
                toggleFlingHint(true)
            }
        }
    }


    /**
     * Points the ASR state at the scene item at this position and starts listening for its
     * keyword.
     */
    fun startingSceneAsr(position: Int) {
        Log.i("ComicPlayerActivity", "scenePosition: $position -----> 还没识别过，从这里开始识别")
        currentAsrSceneId = comicSceneItemList[position].groupId
        currentAsrPosition = position
        currentKeyword = comicSceneItemList[position].keyword
        isAsrStep = true
        startAsrRecording()
    }

    fun startAsrRecording(keyword: String = "") {
        Log.d("ComicPlayerActivity", "----->  startAsrRecording() called : keyword = $keyword")
        // Only the game passes a keyword; scenes keep the one set by startingSceneAsr.
        if (isGameStarted) {
            currentKeyword = keyword
        }
        // Recording starts on a background thread; results come back through the AsrCallback
        // methods.
        doAsync {
            asr?.startRecording()
        }
    }

    fun setAlreadyPlayVoice(agentRoleId: String) {
        isAlreadyPlayVoiceMap[agentRoleId] = true
    }

    fun isAlreadyPlayVoice(agentRoleId: String): Boolean {
        return isAlreadyPlayVoiceMap[agentRoleId] ?: false
    }

    /**
     * The overlay is hidden by onAnimationEnd, and also by the 500 ms delayed tasks in
     * showComplete and nextStep.
     */
    private fun startTransition() {
        binding.slTransition.visibility = View.VISIBLE
        binding.ivTransition.startAnimation(transitionAnimation)
    }

    override fun onAnimationStart(animation: Animation?) {
        Log.d("ComicPlayerActivity", "onAnimationStart: ")
    }

    override fun onAnimationEnd(animation: Animation?) {
        binding.slTransition.visibility = View.GONE
        Log.d("ComicPlayerActivity", "onAnimationEnd: ")
    }

    override fun onAnimationRepeat(animation: Animation?) {
        Log.d("ComicPlayerActivity", "onAnimationRepeat: ")
    }

    /**
     * Fullscreen is applied again each time the window regains focus, for example after a popup
     * closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // If window focus has been returned, hide navigation
        if (hasFocus) {
            enterFullScreenOld()
        }
    }
}
