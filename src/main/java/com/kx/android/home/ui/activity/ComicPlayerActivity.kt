/*
 * Plays a comic drama as one video cut into scenes, each scene's time window taken from its first
 * scene record, beside a dialogue pager, per-scene voice clips and fling navigation. It runs in
 * one of three modes set by intent extras: plain viewing, dubbing (record mode) or speech
 * recognition followed by web games (play mode). The first STATE_PREPARED report runs startUpLazy,
 * and an 80 ms position poller can park the video at scene ends, syncs the pager and starts
 * recognition. Recorder, recognizer, popup and EventBus callbacks act on shared flags like
 * isNeedSeek, isRecording, isAsrStep and currentPosition. Recognition outcomes arriving in the
 * background wait for onResume.
 */
package com.kx.android.home.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivityComicPlayerVideoBinding
import com.kx.android.home.entity.ComicSceneItem
import com.kx.android.home.entity.event.AsrResultEvent
import com.kx.android.home.entity.event.DialogueRecordingEvent
import com.kx.android.home.entity.event.OnWebGameScoreEvent
import com.kx.android.home.ui.fragment.WebViewPlayerFragment
import com.kx.android.home.ui.fragment.comic.ComicDialogueFragment
import com.kx.android.home.ui.popup.ComicPlayerAsrResultPopupView
import com.kx.android.home.ui.popup.ComicPlayerPausePopupView
import com.kx.android.home.ui.popup.ComicPlayerScorePopupView
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.lib.recorder.AsrCore
import com.kx.android.lib.recorder.RecorderFactory
import com.kx.android.lib.recorder.RecorderStatusListener
import com.kx.android.lib.recorder.manager.BaseRecorderManager
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager
import com.kx.android.lib.videoplayer.core.AndroidMediaPlayerFactoryFix
import com.kx.android.lib.videoplayer.core.IjkPlayerFactoryFix
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.ComicBookHelper
import com.kx.android.repository.bean.SerializableStringMap
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.android.repository.bean.home.StudyScoreBean
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.ViewPagerScroller
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.model.Response
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity

/**
 * The activity is its own recorder status listener, recognition callback and transition animation
 * listener, so all of those callbacks below change this activity's state directly.
 */
class ComicPlayerActivity : BaseViewBindingActivity<ActivityComicPlayerVideoBinding>() , RecorderStatusListener , AsrCore.AsrCallback, Animation.AnimationListener {

    override fun initBinding(): ActivityComicPlayerVideoBinding = ActivityComicPlayerVideoBinding.inflate(layoutInflater)

    /**
     * Drama details from the intent extra "data". When it is absent or of another type, init shows
     * a toast and finishes, and startUp never runs.
     */
    private var data: ComicDetails.DataBean.OpusPBDetailsBean? = null

    /**
     * Handed to AsrCore when play mode creates the recognizer in init.
     */
    private var voiceToken = ""
    /**
     * True while a scene waits on speech recognition. It skips the poller's scene logic and keeps
     * onResume from resuming the video, and onAsrStop clears it.
     */
    private var isAsrStep = false


    /**
     * Index of the current scene in both sceneBeanList and comicSceneItemList. Flings and
     * selectPosition move it, and most playback, recording and recognition decisions read it.
     */
    var currentPosition = 0  //配音当前的位置

    /**
     * -------------------初始化------------------
     */
    override fun init() {
        asr?.doInit()
        //状态栏处理
        setTransparentStatusBar()
        enterFullScreenOld()
        val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
        // The top bar is padded by the status bar height on its left, top and right edges, because
        // the transparent status bar and full screen let content draw under it.
        binding.llTop.setPadding(statusBarHeight, statusBarHeight, statusBarHeight, 0)

        //手势
        val gestureDetector = GestureDetector(context, GestureListener())
        // Fling detection runs only on the gesture overlay view. Returning the detector's result
        // lets touches it does not handle pass on.
        binding.viewGesture.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        //过渡
        binding.slTransition.setOnTouchListener { _, _ -> return@setOnTouchListener true }

        //动画
        flingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_comic_player_fling)
        // The transition animation reports to this activity, whose onAnimationEnd hides the
        // transition overlay again.
        transitionAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_comic_player_transition).also {
            it.setAnimationListener(this)
        }
        //获取传值
        isGranted = intent.getBooleanExtra("isGranted", false)//暂无使用
        // Record mode lets the user dub each scene, and play mode runs recognition and web games.
        // With neither, the screen is a plain viewer that reports listening progress in onDestroy.
        isRecordMode = intent.getBooleanExtra("isRecordMode",false)
        isPlayMode = intent.getBooleanExtra("isPlayMode", false)
        isFromUser = intent.getBooleanExtra("isFromUser", false)
        userOpusSeq = intent.getIntExtra("userOpusSeq", 0)
        opusTitle = intent.getStringExtra("opusTitle") ?: ""
        opusIntro = intent.getStringExtra("opusIntro") ?: ""
        opusShareUrl = intent.getStringExtra("opusShareUrl") ?: ""
        opusShareImage = intent.getStringExtra("opusShareImage") ?: ""
        val intentData: Serializable? = intent.getSerializableExtra("data")
        if (intentData is ComicDetails.DataBean.OpusPBDetailsBean) {
            data = intentData
            // Each scene gets a ComicSceneItem wrapper carrying the recognition state (times,
            // starNum, errorChance, isAlreadyAsr) that the poller and the outcome handlers use
            // later.
            sceneBeanList.addAll(data!!.opusPBDrama!!.scenes)
            sceneBeanList.forEach {
                comicSceneItemList.add(ComicSceneItem(it))
            }
            //分割多次识别
            comicSceneItemList.forEachIndexed { index, comicSceneItem ->
                if (comicSceneItem.isNeedAsr){
                    // A recognition scene with voice.times = N hands a countdown to itself and the
                    // next N items. For N = 2 at index 3, items 3, 4 and 5 get times 2, 1 and 0,
                    // and the item holding times 1 counts as the last part when group scores are
                    // totalled. If index + N runs past the list, the IndexOutOfBoundsException
                    // lands in the catch and only a toast is shown; assignments made before it
                    // stay.
                    if (comicSceneItem.scenes.sceneStudy.voice.times != 0){
                        try {
                            var j = 0
                            for (i in comicSceneItem.scenes.sceneStudy.voice.times downTo 0){
                                comicSceneItemList[index + j].times = i
                                j++
                            }
                        }catch (e : Exception){
                            toast("数据格式出错，可能某些功能不正常")
                        }
                    }
                }
            }
            // Each html entry becomes one WebViewPlayerFragment page for the game stage that
            // follows the video in play mode.
            data?.opusPBDrama?.study?.html?.let {
                htmlList.addAll(it)
            }
            htmlList.forEach {
                htmlFragments.add(
                    BaseFragmentAdapter.Fragments(
                        WebViewPlayerFragment::class.java, "", bundleOf(
                            "data" to it
                        )
                    )
                )
            }

            // Only valid data reaches startUp. The remaining setup below runs either way, and the
            // null check at the end finishes the activity.
            startUp()
        }
        voiceToken = "${intent.getStringExtra("voiceToken")}"
        isCanPlayGame = intent.getBooleanExtra("canPlay", false)
        //事件处理
        binding.ivBack.setOnClickListener {
            showPause()
        }
        // Record mode hides the auto toggle and forces manual paging, so the poller stops the
        // video at each scene end for dubbing.
        if (isRecordMode){
            binding.ivAuto.visibility = View.INVISIBLE
            isAutoPlay = false
        }
        binding.ivAuto.setOnClickListener {
            toggleAutoPlay()
        }
        // The fling icon marks auto play as on and the auto icon marks manual paging, matching
        // what toggleAutoPlay sets.
        if (isAutoPlay){
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_fling))
        }else{
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_auto))
        }

        // 录音
        m4aRecorder = RecorderFactory.getM4ARecorderInstance() as M4AMediaRecorderManager
        // Both fields hold the same M4A recorder instance: m4aRecorder is used to set the file
        // name, and recorderManager is used for the base-class calls.
        recorderManager = m4aRecorder
        recorderManager.setStatusListener(this)
        // Only play mode creates the recognizer. In other modes asr stays null, and each asr?.
        // call in this class is skipped.
        if (isPlayMode){
            asr = AsrCore(this, voiceToken).apply {
                this.setAsrCallBack(this@ComicPlayerActivity)
            }
            // The web game pager's own touch handling is replaced by a listener that consumes the
            // events, so it never pages by swiping and moves only through nextStep.
            binding.vpWebContainer.setOnTouchListener { _, _ -> true }
        }
        if (data == null){
            toast("数据加载失败")
            finish()
        }
    }


    /**
     * Starts the video first and defers building the dialogue pager to startUpLazy. That method
     * runs once the player reports STATE_PREPARED, while a loading popup covers the screen.
     */
    private fun startUp() {
        //处理音乐
        isRequestAudioFocus = PlayEngine.INSTANCE.isRequestAudioFocus//记录一下当前是否需要音频焦点
        PlayEngine.INSTANCE.isRequestAudioFocus = false//播放视频不需要焦点
        //设置url
        videoUrl = data?.opusPBDrama?.video?.f

        //设置播放器内核
        val playerFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and above use the MediaPlayer-based factory. Older versions use Ijk and
            // set fixSeekTime to 60, which is added to each scene-start seek target below.
            AndroidMediaPlayerFactoryFix.create(isRecordMode) //MediaPlayer
        } else {
            fixSeekTime = 60
            IjkPlayerFactoryFix.create(isRecordMode) //Ijk
        }
        binding.player.setPlayerFactory(playerFactory)
        // Pressing back on the loading popup finishes the activity, and touches outside it do not
        // dismiss it.
        loadingPopView = XPopup.Builder(this)
            .popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(object : SimpleCallback() {
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    finish()
                    return super.onBackPressed(popupView)
                }
            }).dismissOnTouchOutside(false)
            .asLoading().setTitle("正在加载中...").show() as LoadingPopupView
        binding.player.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            override fun onPlayStateChanged(playState: Int) {
                // isVideoPrepared keeps startUpLazy and the popup dismissal to a single run, even
                // if the player reports prepared again later.
                if (playState == VideoView.STATE_PREPARED && !isVideoPrepared) { //准备完成，只处理一次
                    isVideoPrepared = true

                    startUpLazy()
                    loadingPopView?.dismiss()
                } else if (playState == VideoView.STATE_ERROR) { //出错
                    toast("加载失败")
                    finish()
                }
            }
        })
        //自动播放
        binding.player.setUrl(videoUrl)
        binding.player.start()
    }

    /**
     * Builds one ComicDialogueFragment per scene from its first scene record, wires the dialogue
     * pager, plays the first voice clip outside record mode and opens the fling gate after 2 s.
     */
    private fun startUpLazy() {
        //加载fragment
        sceneBeanList.forEachIndexed { index, scenesBean ->
            dialogueFragmentList.add(
                BaseFragmentAdapter.Fragments(
                    ComicDialogueFragment::class.java, bundleOf(
                        "sceneRecords" to scenesBean.sceneRecords[0],
                        "opusPBDrama" to data!!.opusPBDrama,
                        "scenesId" to index,
                        "dialogueId" to 0,
                        "isRecordMode" to isRecordMode,
                        "isNarrator" to (scenesBean.sceneRecords[0].roleId == 0) //旁白
                    )
                )
            )
        }


        //通过反射替换 ViewPager 的 Scroller
        try {
            // Swaps ViewPager's private mScroller field through reflection for a
            // ViewPagerScroller. If the field cannot be set, the stack trace is printed and the
            // default scroller stays.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(binding.vpDialogue, ViewPagerScroller(binding.vpDialogue.context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The pager ignores swipes. Pages change only when selectPosition sets currentItem from
        // the position poller.
        binding.vpDialogue.setNoScroll(true)
        binding.vpDialogue.adapter = BaseFragmentAdapter(
            supportFragmentManager,
            dialogueFragmentList
        )
        binding.vpDialogue.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The counter shows currentPosition + 1 rather than the page argument.
                // selectPosition sets currentPosition before currentItem, so both agree when the
                // poller changes the page.
                binding.tvCount.text = (currentPosition + 1).toString() + "/" + sceneBeanList.size
                // Outside record mode, each newly selected scene plays the voice clip of its first
                // record. getDialogueUrl receives !isFromUser as its flag.
                if (!isRecordMode){
                    //自动播放配音
                    playVoice(
                        ComicBookHelper.getDialogueUrl(
                            sceneBeanList[position].sceneRecords[0],
                            !isFromUser
                        )
                    )
                }
                //赋值打点记录
                if (position > playingTimeCount) {
                    // playingTimeCount keeps the highest page index ever selected, so swiping back
                    // does not lower the progress reported in onDestroy.
                    playingTimeCount = position
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        //第一页
        binding.tvCount.text = "1/" + sceneBeanList.size
        // playingDuration is the scene count and the divisor of the progress percentage in
        // onDestroy. It stays 0 if the video never prepares.
        playingDuration = sceneBeanList.size
        //自动播放配音
        if (!isRecordMode){
            playVoice(
                ComicBookHelper.getDialogueUrl(
                    sceneBeanList[0].sceneRecords[0],
                    !isFromUser
                )
            )
        }

        // isFlingNeedWait starts true, so flings are refused until this 2 s timer ends. If the
        // sleep throws, isFlingNeedWaitError is set, and onFling then passes its wait gate for the
        // rest of the session.
        doAsync(null, {
            try {
                Thread.sleep(2000)
                isFlingNeedWait = false //2S 内不能切换
            } catch (e: Exception) {
                isFlingNeedWaitError = true
                isFlingNeedWait = false //避免卡死
            }
        })
    }

    /**
     * 播放音频
     */
    fun playVoice(url: String) {
        // Any clip still loaded is released before the next URL starts, so a new scene's clip
        // replaces the old one.
        PlayEngine.INSTANCE.release()
        PlayEngine.INSTANCE.url = url
        PlayEngine.INSTANCE.start()
    }

    /**
     * 自动/滑动 切换
     */
    private fun toggleAutoPlay() {
        // Entering auto mode hides the fling hint. In either mode a paused video is resumed, so
        // toggling also continues a scene stopped at its end.
        isAutoPlay = !isAutoPlay
        if (isAutoPlay) {
            toast("自动模式")
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_fling))
            toggleFlingHint()
            if (binding.player.currentPlayState == VideoView.STATE_PAUSED) { //暂停中
                binding.player.resume() //恢复播放
            }
        } else {
            toast("翻页模式")
            binding.ivAuto.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comic_player_auto))
        }
        if (binding.player.currentPlayState == VideoView.STATE_PAUSED) { //暂停中
            binding.player.resume()
        }
    }

    /**
     * 滑动提示显隐
     */
    fun toggleFlingHint(show: Boolean = false) {
        // Visibility checks make both directions repeatable without effect: the animation starts
        // only if the hint was hidden and is cleared only if it was shown. The default argument
        // hides the hint.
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

    /**
     * 停止录音
     */
    fun stopRecording() {
        // Does nothing unless a recording is running. The hint appears at once, while isRecording
        // is cleared later by the recorder's onStopRecording callback.
        if (isRecording) {
            recorderManager.stopRecord()
            toggleFlingHint(true)
        }
    }

    /**
     * 暂停播放，并处理滑动提示
     */
    fun playerPause() {
        // In record mode, a scene with a speaking role (roleId not 0) and no saved recording keeps
        // the hint hidden until it is dubbed. Every other case shows the hint.
        binding.player.pause()
        if (isRecordMode) {
            if (sceneBeanList[currentPosition].sceneRecords[0].roleId != 0 && isRecordMode && sceneRecordsList[ComicBookHelper.getScenesFileName(currentPosition, 0)] == null) {
                //当前需要配音，配音之前不显示提示
                toggleFlingHint()
                return
            }
        }
        toggleFlingHint(true)
    }


    /**
     * The back key opens the same pause popup as the back icon and never calls super, so it does
     * not finish the activity directly.
     */
    override fun onBackPressed() {
        showPause()
    }

    /**
     * Restarts the position poller. Video and voice resume only when the pause popup is closed and
     * isNeedSeek is true, which it is not while a scene is parked at its end; video also stays
     * paused during a recognition step.
     */
    override fun onResume() {
        super.onResume()
        isResume = true

        handler.post(positionRunnable) //动态监听位置

        if (!isShowingPause && isNeedSeek) { //暂停提示显示中时不恢复播放
            if (binding.player.currentPlayState == VideoView.STATE_PAUSED && !isAsrStep) {
                binding.player.resume() //播放暂停
            }
        }
        if(!isShowingPause && isNeedSeek){
            if (PlayEngine.INSTANCE.currentPlayState == PlayEngine.STATE_PAUSED) {
                PlayEngine.INSTANCE.resume()
            }
        }
        //asr动画继续
        if (!binding.ivAsr.isAnimating) {
            binding.ivAsr.startAnimation()
        }
        //----------------处理后台期间阻塞的asr结果----------------
        //重试
        if(isSceneAsrRetryBreaking){
            isSceneAsrRetryBreaking = false
            onSceneAsrRetry()
        }
        //继续
        if(isSceneAsrContinueBreaking){
            isSceneAsrContinueBreaking = false
            onSceneAsrContinue()
        }
        //识别成功
        if(isSceneAsrSuccessBreaking){
            isSceneAsrSuccessBreaking = false
            onSceneAsrSuccess()
        }
        //识别失败
        if (isSceneAsrErrorBreaking){
            isSceneAsrErrorBreaking = false
            onSceneAsrError()
        }
    }

    /**
     * Stops the poller and pauses the video and the voice engine, leaving the engine alone when
     * isEnding is set. It also pauses the recognition animation that onResume restarts.
     */
    override fun onPause() {
        super.onPause()
        isResume = false
        handler.removeCallbacks(positionRunnable)
        if (binding.player.isPlaying) {
            binding.player.pause()
        }
        if(isEnding){ //结束时不需要暂停

        }else if (PlayEngine.INSTANCE.isPlaying) {
            PlayEngine.INSTANCE.pause()
        }
        /** asr动画暂停 */
        binding.ivAsr.pauseAnimation()
    }

    /**
     * Tears down in this order: recognizer, all handler callbacks, player, voice engine unless
     * isEnding, the saved audio focus flag, recorder, recognition animation and the watcher
     * thread.
     */
    override fun onDestroy() {
        asr?.doStop()
        handler.removeCallbacksAndMessages(null)
        binding.player.release()
        if(isEnding){  //结束时不需要终止音乐

        }else{
            PlayEngine.INSTANCE.release()
        }
        PlayEngine.INSTANCE.isRequestAudioFocus = isRequestAudioFocus
        recorderManager.stopRecord()
        binding.ivAsr.stopAnimation(true)
        try {
            // The watcher thread is interrupted if its flag is not already set. AsrRunnable checks
            // that flag at the top of each loop pass.
            if (!thread.isInterrupted) {
                thread.interrupt()
            }
        } catch (e: Exception) {
        }
        // Listening history is reported only in plain viewing mode. The percentage is
        // (playingTimeCount + 1) / playingDuration * 100, truncated: reaching page index 4 of 10
        // scenes gives 5 / 10 * 100 = 50.
        if (!isRecordMode && !isPlayMode){ // 排除录音模式与游戏模式的进度保存逻辑
            // User works report the user sequence from the intent. Otherwise the drama's seq is
            // used, or 0 if it is absent, because the elvis operator binds only to the else
            // branch.
            val opusSeq = if (isFromUser) userOpusSeq else data?.opusInfo?.seq ?: 0
            if (playingDuration > 0) { //防止０被除
                ApiRequester.INSTANCE.addListenHistory(
                    "not_cancel_me",
                    opusSeq,
                    (((playingTimeCount + 1.0f) / playingDuration) * 100).toInt(),
                    EmptyBaseResultCallback()
                )
            }
        }
        super.onDestroy()
    }


    //------------------辅助处理------------------\\
    /**
     * 手势处理
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        val activity get() = this@ComicPlayerActivity
        /**
         * A fling needs more than 100 px of horizontal travel and more than 200 px/s of horizontal
         * speed, since GestureDetector reports velocity per second.
         */
        private val minDistance = 100
        private val minFlingVelocity = 200
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {

            if ((binding.player.currentPlayState == VideoView.STATE_BUFFERING) || (binding.player.currentPlayState == VideoView.STATE_PREPARING)) {
                //缓冲或准备中不能切换
                return true
            }
            // Wait gate: while a 2 s lock is active the fling is dropped. Otherwise a new lock
            // starts now, even if the checks below then refuse the fling. Once
            // isFlingNeedWaitError is set, the gate is passed without starting a lock.
            if (isFlingNeedWait || isFlingNeedWaitError) {
                //保证动画可以播放完成
                if (!isFlingNeedWaitError) {
                    return true
                }
            } else {
                isFlingNeedWait = true
                doAsync(null, {
                    try {
                        Thread.sleep(2000)
                        isFlingNeedWait = false //2S 内不能切换
                    } catch (e: Exception) {
                        isFlingNeedWait = false //避免卡死
                    }
                })

            }
            if (isRecording) {
                toast("录音过程不能翻页")
                return true //录音时不能切换
            }
            if (binding.player.currentPlayState == VideoView.STATE_BUFFERING) {
                return true //缓冲时不能切换
            }



            // The finger moved left by more than minDistance, so the player goes to the next
            // scene. For example, e1.x = 600 and e2.x = 450 give 150 > 100.
            if (e1.x - e2.x > minDistance && abs(velocityX) > minFlingVelocity) {
                // In play mode, a recognition scene stays locked until onSceneAsrContinue marks it
                // isAlreadyAsr.
                if (isPlayMode && (comicSceneItemList[currentPosition].isNeedAsr && !comicSceneItemList[currentPosition].isAlreadyAsr)){
                    //当前需要识别的时候，识别之前不能切换
                 return true
                }
                // In record mode, a scene without a saved recording can be left only if its
                // fragment was built as a narrator scene.
                if (isRecordMode && sceneRecordsList[ComicBookHelper.getScenesFileName(currentPosition, 0)] == null){
                    val isNarrator = dialogueFragmentList[currentPosition].bundle.getBoolean("isNarrator", false)
                    if (!isNarrator){
                        //当前需要配音的时候，配音之前不能切换
                        toast("请先录完本场景再翻页")
                        return true

                    }

                }
                //左滑
                if (currentPosition < sceneBeanList.size) { //异常处理
                    if (currentPosition + 1 < sceneBeanList.size) {
                        ++currentPosition
                        toggleFlingHint() //手动显隐
                        // After playback has completed, the player needs a replay from the new
                        // scene's start. The poller, which stops posting itself on completion, is
                        // then restarted.
                        if (binding.player.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED) { //播放完成
                            binding.player.skipPositionWhenPlay(
                                sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime
                            )
                            binding.player.replay(false) //重播
                            handler.post(positionRunnable) //动态监听位置
                        } else {
                            Log.d(
                                "ComicPlayerActivity",
                                "onFling: " + (sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
                            )
                            // isNeedSeek true means the video was not parked at a scene end, so it
                            // jumps to the new scene's start. In record mode a scene with dialogue
                            // text is shown briefly muted and then paused for dubbing, and a scene
                            // without text keeps playing.
                            if (isNeedSeek) {
                                binding.player.seekTo(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
                                if (isRecordMode) {
                                    if (sceneBeanList[currentPosition].sceneRecords[0].dialogueText.length > 0) {
                                        muteSeekWithPause() //跳转后暂停
                                    } else {
                                        binding.player.resume()
                                    }
                                }
                            } else {
                                // isNeedSeek false means the poller paused the video at the
                                // previous scene's end. Record mode seeks to the new start as
                                // above, and other modes resume from where the video stopped;
                                // isNeedSeek is then restored for the next scene.
                                if (isRecordMode) {
                                    //录音模式，保证画面停留到对应位置
                                    binding.player.seekTo(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
                                    if (sceneBeanList[currentPosition].sceneRecords[0].dialogueText.length > 0) {
                                        muteSeekWithPause() //跳转后暂停
                                    } else {
                                        binding.player.resume()
                                    }
                                }else{
                                    if (binding.player.currentPlayState == VideoView.STATE_PAUSED) {
                                        binding.player.resume() //播放暂停
                                    }
                                }
                                isNeedSeek = true //恢复需要
                            }
                        }
                    } else {
                        //最后一页
                        binding.player.pause()
                        showComplete()
                    }
                }
            } else if (e2.x - e1.x > minDistance && abs(velocityX) > minFlingVelocity) {
                if (sceneBeanList.size == 0) {
                    return true
                }
                //右滑
                if (currentPosition - 1 >= 0) {
                    --currentPosition
                    toggleFlingHint() //手动显隐
                    if (binding.player.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED) { //播放完成
                        // Going back after completion replays from the previous scene and restarts
                        // the poller, as the forward path does.
                        binding.player.skipPositionWhenPlay(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime)
                        binding.player.replay(false) //重播
                        if (binding.player.currentPlayState == VideoView.STATE_PAUSED) {
                            binding.player.resume() //播放暂停
                        }
                        handler.post(positionRunnable) //动态监听位置

                    } else {
                        Log.d(
                            "ComicPlayerActivity",
                            "onFling: " + (sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
                        )
                        binding.player.seekTo(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
                        //处理画面
                        if (isRecordMode) {
                            if (sceneBeanList[currentPosition].sceneRecords[0].dialogueText.length > 0) {
                                muteSeekWithPause() //跳转后暂停
                            } else {
                                binding.player.resume()
                            }
                        } else {
                            if (binding.player.currentPlayState == VideoView.STATE_PAUSED) {
                                binding.player.resume() //播放暂停
                            }
                        }
                        isNeedSeek = true //恢复需要
                    }

                } else {
                    toast("已经是第一页了")
                }
            }
            return true
        }
    }

    /**
     * 获取当前播放位置
     */
    inner class HandlePositionRunnable : Runnable {
        /**
         * Runs on the handler every handlerDelay (80 ms). Each return without postDelayed stops
         * polling until onResume or a fling after completion posts positionRunnable again.
         */
        override fun run() {
            //游戏中不需要位置问题
            if (isGameStarted){
                return
            }
            //识别当前附近的配音位置
            if (data != null && !isAsrStep) {  //识别中不需要处理
                // Completion ends the comic in auto mode. In manual mode only the hint is shown,
                // and polling stops.
                if (binding.player.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED && isAutoPlay) {
                    showComplete()
                    return
                }
                if (binding.player.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED && !isAutoPlay){
                    toggleFlingHint(true) //显示
                    return
                }
                // Scene logic runs while the video plays, or always in record mode, where the
                // video often rests paused on a scene.
                if (isInPlaybackState() || isRecordMode) { //可以可更新状态
                    val playEnd = sceneBeanList[currentPosition].sceneRecords[0].videoTime.end
                    if (binding.player.currentPlayState == VideoView.STATE_PAUSED && !isRecordMode) { //当前处于暂停状态
                        handler.postDelayed(positionRunnable, handlerDelay) //继续监听
                        return
                    }

                    // Manual paging outside play mode: once the position reaches the current
                    // scene's end, the video is paused and isNeedSeek is set to false. That value
                    // tells onFling, onResume and the pause popup that the video is parked at a
                    // boundary.
                    if(!isPlayMode && !isAutoPlay){
                        if (binding.player.currentPosition >= playEnd) {
                            binding.player.pause() //当播放位置超出后，暂停
                            isNeedSeek = false
                            handler.postDelayed(positionRunnable, handlerDelay) //继续监听
                            toggleFlingHint(true) //显示
                            if (isRecordMode && sceneBeanList[currentPosition].sceneRecords[0].roleId != 0 && sceneRecordsList[ComicBookHelper.getScenesFileName(currentPosition, 0)] == null){
                                //当前需要配音的时候，配音之前不能切换
                                toggleFlingHint() //隐藏

                            }
                            return
                        }
                    }

                    // Play mode stops at a scene end for recognition. The item's groupId (only for
                    // items with times not 0) and keyword are recorded; an item not yet recognized
                    // becomes currentAsrPosition, its voice clip is released, and recognition
                    // starts with isAsrStep set until onAsrStop clears it.
                    if (isPlayMode ){
                        if (binding.player.currentPosition >= playEnd){
                            //当该节点需要识别时，让其记录一次
                            if(comicSceneItemList[currentPosition].isNeedAsr){
                                if(comicSceneItemList[currentPosition].times != 0){
                                    currentAsrSceneId = comicSceneItemList[currentPosition].groupId
                                }
                                currentKeyword = comicSceneItemList[currentPosition].keyword
                                if(!comicSceneItemList[currentPosition].isAlreadyAsr){
                                    //当前节点需要识别 并且没识别过时
                                    Log.d("ComicPlayerActivity", "currentPosition: $currentPosition 还没录过的，到这里开始识别" )
                                    currentAsrPosition = currentPosition
                                    binding.player.pause() //当播放位置超出后，暂停
                                    PlayEngine.INSTANCE.release()
                                    isNeedSeek = false
                                    handler.postDelayed(positionRunnable, handlerDelay) //继续监听
                                    isAsrStep = true
                                    startAsrRecording()
                                    return
                                }
                            }else{
                                if(!isAutoPlay){
                                    binding.player.pause() //当播放位置超出后，暂停
                                    isNeedSeek = false
                                    handler.postDelayed(positionRunnable, handlerDelay) //继续监听
                                    toggleFlingHint(true) //显示
                                    return
                                }
                            }
                        }
                    }
                    // Syncs the dialogue pager to the video. A scene is selected when start + 1 <=
                    // position < end, so with start 1000 and end 3000, positions 1001 to 2999
                    // select it while exactly 1000 and 3000 do not.
                    sceneBeanList.forEachIndexed { index, scenesBean ->
                        val start = scenesBean.sceneRecords[0].videoTime.start
                        val end = scenesBean.sceneRecords[0].videoTime.end
                        val position = binding.player.currentPosition
                        if (start + 1 <= position && end > position) {
                            selectPosition(index)
                        }
                    }
                }
            }
            handler.postDelayed(positionRunnable, handlerDelay)
        }

        /**
         * Only an actually playing video counts as a playback state here; paused, buffering and
         * completed states do not.
         */
        private fun isInPlaybackState(): Boolean = binding.player.isPlaying
    }

    /**
     * A single instance is kept so that handler.removeCallbacks in onPause can cancel it.
     */
    private val positionRunnable = HandlePositionRunnable() //监听位置
    //延迟跳转处理
    inner class MuteSeekWithPauseRunnable : Runnable {
        // Ends the muted preview started by muteSeekWithPause: the video stops on the new frame,
        // and sound returns for the next resume.
        override fun run() {
            binding.player.pause()
            //处理声音
            binding.player.isMute = false
        }
    }
     /**
      * Bound to the looper of the thread that constructs the activity, falling back to the main
      * looper. All poller posts go through this handler.
      */
     private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val muteSeekWithPauseRunnable = MuteSeekWithPauseRunnable()
    /**
     * False only while the poller has parked the video at a scene end. Flings, onResume and the
     * pause popup read it to choose between seeking, resuming or staying paused.
     */
    private var isNeedSeek = true
    /**
     * Plays muted for pauseDelay (200 ms) after a seek so the new scene's frame is drawn, then
     * pauses and unmutes. Pending runs are removed first, so quick repeated flings end with a
     * single pause.
     */
    private fun muteSeekWithPause() {
        binding.player.isMute = true
        binding.player.resume()
        binding.player.removeCallbacks(muteSeekWithPauseRunnable)
        binding.player.postDelayed(muteSeekWithPauseRunnable, pauseDelay)
    }

    /**
     * When the page changes, onPageSelected updates the counter, plays the scene's voice clip
     * outside record mode and raises playingTimeCount.
     */
    private fun selectPosition(index: Int) {
        currentPosition = index
        binding.vpDialogue.currentItem = index

    }

    //录音机
    private lateinit var m4aRecorder: M4AMediaRecorderManager
    private lateinit var recorderManager: BaseRecorderManager
    private lateinit var flingAnimation: Animation
    private lateinit var transitionAnimation: Animation
    /**
     * File name of the recording in progress. onFileSaveSuccess uses it as the key into
     * sceneRecordsList.
     */
    private var tempFileName = ""
    /**
     * The saved file is fileName plus ".m4a". Any earlier recording under that key is dropped at
     * once, so the scene counts as not dubbed until onFileSaveSuccess stores the new path, and a
     * take that never saves keeps forward flings blocked.
     */
    fun startRecording(fileName: String, recordingDuration: Int) {
        isRecording = true
        this.recordingDuration = recordingDuration
        tempFileName = fileName
        m4aRecorder.setSaveFileName("$fileName.m4a")
        recorderManager.startRecording(recordingDuration)
        sceneRecordsList.remove(tempFileName) //先让其无效
        toggleFlingHint()
    }


    /**
     * 开始录音预览
     * 跳回当前场景起点重播画面
     */
    fun startPreview() {
        // Unmutes and replays the current scene from its start. In manual paging the poller stops
        // it again at the scene end.
        if (binding.player.isMute){
            binding.player.isMute = false
        }
        toggleFlingHint()
        binding.player.seekTo(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
        binding.player.resume() //播放暂停
    }

    /**
     * Recording starts with the video muted and replayed from the scene start, so the picture runs
     * while the user speaks. RECORD_START is posted first through postEvent.
     */
    override fun onStartRecording() {
        if (!binding.player.isMute){
            binding.player.isMute = true
        }
        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_START))
        binding.player.seekTo(sceneBeanList[currentPosition].sceneRecords[0].videoTime.start + fixSeekTime.toLong())
        binding.player.resume() //播放暂停
    }

    /**
     * One event object is reused for each volume update, and only its volume field changes between
     * posts.
     */
    override fun onVoiceVolume(volume: Int) {
        onVoiceVolumeEvent.volume = volume
        postEvent(onVoiceVolumeEvent)

    }

    /**
     * Shows the remaining time: recordingDuration minus the elapsed millisecond value, formatted
     * by DateUtil with the pattern "ss" and suffixed with "S".
     */
    override fun onTimeChanged(millisecond: Long) {
        val strFormatTime =
            DateUtil.millisecondsToDate("ss", recordingDuration - millisecond) + "S"
        onTimeChangedEvent.extra = strFormatTime
        postEvent(onTimeChangedEvent)

    }

    /**
     * Codes -1 and 2 get their own toasts, and other codes show the recorder's message. In each
     * case RECORD_ERROR is posted afterwards.
     */
    override fun onRecordError(code: Int, errorMsg: String?) {
        //录音错误
        when (code) {
            -1 -> {
                //初始化失败
                ToastUtil.show("初始化失败:$errorMsg")
            }
            2 -> {
                ToastUtil.show("录音时间太短")
            }
            else -> {
                ToastUtil.show("录音失败:$errorMsg")
            }
        }
        //重新录制

        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_ERROR))

    }

    /**
     * A null path is ignored, leaving the scene without a recording. Otherwise the path is stored
     * under the current temp file name, which in record mode unlocks forward flings for the scene.
     */
    override fun onFileSaveSuccess(filePath: String?) {
        if (filePath != null) {
           sceneRecordsList[tempFileName] = filePath //录音成功
          postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_SUCCESS))
        }
    }

    /**
     * Clearing isRecording here re-enables flings and stops recognition results from being kept.
     */
    override fun onStopRecording() {
        if (binding.player.isMute){
            binding.player.isMute = false
        }
        //结束录音
        isRecording = false
        postEvent(DialogueRecordingEvent(DialogueRecordingEvent.RECORD_END))
    }

    /** 开始asr */
    fun startAsrRecording(keyword : String = ""){
        if (isGameStarted){
            currentKeyword = keyword
        }
        doAsync(null,{
            asr?.startRecording()
        })
    }

    /**
     * During a scene recognition step, each start spends one of the current item's errorChance
     * attempts and shows the indicator. It then launches a fresh watcher thread running
     * AsrRunnable; isRecording set here also blocks flings and gates result capture.
     */
    override fun onAsrStart() {
        Log.d("ComicPlayerActivity", "----->  onAsrStart() called")
        if (isAsrStep) { //识别阶段显示
            runOnUiThread {
                binding.ivAsr.visibility = View.VISIBLE
            }
            comicSceneItemList[currentAsrPosition].errorChance--
        }
        thread = Thread(asrRunnable)
        thread.start()
        isRecording = true
    }

    /**
     * The indicator is hidden only if the activity is still alive. Clearing isAsrStep lets the
     * poller's scene logic run again.
     */
    override fun onAsrStop() {
        Log.d("ComicPlayerActivity", "----->  onAsrStop() called")
        if (isAsrStep) {
            runOnUiThread {
                runCatching {
                    if (!isDestroyed && !isFinishing){
                        binding.ivAsr.visibility = View.GONE
                    }
                }
            }
            isAsrStep = false //终止阶段隐藏
        }
        isRecording = false
    }

    /**
     * Partial results are kept only while recognition is active. AsrRunnable compares the latest
     * text with currentKeyword.
     */
    override fun onAsrProcessResult(result: String) {
        if (isRecording) {
            Log.d("ComicPlayerActivity", "----->  onAsrProcessResult = $result")
            tempAsrResult = result
        }
    }

    /**
     * Code 0 errors are toasted during the game and ignored in play mode. Other errors open a
     * confirm popup whose confirm action finishes the activity.
     */
    override fun onAsrError(msg: String, code: Int) {
        if (isGameStarted && (code == 0)){
            ToastUtil.show("识别失败：$msg")
        }else{
            if(isPlayMode && (code == 0)){
                return
            }
            ConfirmPopupView(
                this,
                "语音识别错误",
                msg,
                "跳过语音识别",
                "退出重试",
                false,
                object : OnConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                },
                object : OnCancelListener {
                    override fun onCancel() {
                        if (isGameStarted){

                        }else{

                        }
                    }
                }).show()
        }

     }

    override fun onAsrVolume(db: Float) {

    }

    /**
     * Final results overwrite the same shared text as partial ones, again only while recognition
     * is active.
     */
    override fun onAsrResult(result: String) {
        if (isRecording) {
            tempAsrResult = result
        }
    }

    override fun onRecordData(data: ShortArray?, length: Int) {}

    /**
     * Latest recognized text, shared between the recognizer callbacks and the watcher thread. It
     * is cleared after each outcome.
     */
    private var tempAsrResult = ""

    /**
     * groupId of the split recognition group being scored. It stays -1 until the poller reaches a
     * group item whose times is not 0.
     */
    private var currentAsrSceneId = -1
    private var currentKeyword = ""
    /**
     * 只要识别到就停止
     */
    inner class AsrRunnable  : Runnable{
        /**
         * Watches tempAsrResult for up to 5 s, checking every 100 ms. The first match stops the
         * recognizer and reports success, and a timeout stops it and reports an error. Both
         * outcomes run on this worker thread, so the handlers move UI work to the UI thread
         * themselves.
         */
        override fun run() {

            try {
                val startTime = System.currentTimeMillis()
                Log.i("AsrRunnable", "run：-----> 5秒之内持续识别")

                while (System.currentTimeMillis() - startTime < 5 * 1000) {
                    if (Thread.currentThread().isInterrupted || isFinishing || isDestroyed){
                        //线程被中断或界面已销毁
                        return
                    }
                    // Matching works both ways and ignores case: keyword "apple" matches the
                    // result "an apple", and also the partial result "app" because the keyword
                    // contains it. The isNotEmpty check is needed because any string contains the
                    // empty string.
                    val isSame = tempAsrResult.contains(currentKeyword, ignoreCase = true) || currentKeyword.contains(tempAsrResult, ignoreCase = true)
                    Log.i("AsrRunnable", "识别过程：----->  tempAsrResult:$tempAsrResult - currentKeyword:$currentKeyword")
                    if (tempAsrResult.isNotEmpty() && isSame) {
                        Log.i("AsrRunnable", "run: -----> 识别成功，加分")
                        asr?.stopRecording()
                        onSceneAsrSuccess()
                        tempAsrResult = "" //清除本次结果
                        return
                    }
                    runCatching {
                        Thread.sleep(100)//休息一时
                    }

                }
                Log.e("AsrRunnable", "run: -----> 5s内识别失败")
                asr?.stopRecording()
                onSceneAsrError()
                tempAsrResult = "" //清除本次结果

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
    /**
     * Each onAsrStart builds a new Thread around this single runnable, and thread holds the latest
     * one so onDestroy can interrupt it.
     */
    private val asrRunnable  = AsrRunnable()
    private var thread = Thread(asrRunnable)
    private var asr: AsrCore? = null
    /**
     * Per-scene flag keyed by currentPosition; scenes never set read as false.
     */
    fun setAlreadyPlayVoice() {
        isAlreadyPlayVoiceMap[currentPosition] = true
    }
    fun isAlreadyPlayVoice() = isAlreadyPlayVoiceMap[currentPosition] ?: false

    /**
     * Index of the item under recognition. The outcome handlers use it instead of currentPosition.
     */
    var currentAsrPosition = 0
    /**
     * Index of the visible web game page; nextStep advances it.
     */
    var currentHtmlPosition = 0


    //数据
    private var isGranted: Boolean = false
    private var isRecordMode = false
    private var isPlayMode = false
    private var isFromUser = false
    private var userOpusSeq = 0
    private var videoUrl : String? = null
    private val sceneBeanList: MutableList<ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean> =
        ArrayList()
    private val dialogueFragmentList: MutableList<BaseFragmentAdapter.Fragments> =
        ArrayList()
    val comicSceneItemList : MutableList<ComicSceneItem> = ArrayList()

    /**
     * Keys come from ComicBookHelper.getScenesFileName(position, 0), and a missing key means the
     * scene has no usable recording.
     */
    val sceneRecordsList:MutableMap<String, String> = mutableMapOf()    // key:场景文件名 value:录制文件路径
    /**
     * Keyed by recognition group id; values are the group's star count, at least 1.
     */
    private val comicSceneStarMap : MutableMap<Int,Int> = mutableMapOf()    //scene存储星星
    private val comicSceneScoreMap : MutableMap<Int,Int> = mutableMapOf()   //scene存储分数
    private val isAlreadyPlayVoiceMap : MutableMap<Int,Boolean> = mutableMapOf()
    private var isResume = false
    /**
     * Set by both the M4A recorder and the recognizer. It blocks flings and gates the capture of
     * recognition results.
     */
    private var isRecording = false
    private var recordingDuration = 0
    private var opusTitle = ""
    private var opusShareUrl = ""
    private var opusShareImage = ""
    private var opusIntro = ""
    /**
     * Accumulated in showGameComplete from the recognition groups and the web games.
     */
    private var myStar = 0
    private var totalStar = 0

    //滑动等待
    internal var isFlingNeedWaitError = false
    /**
     * Starts true, so flings wait for the 2 s timer started in startUpLazy.
     */
    internal var isFlingNeedWait = true
    /**
     * Interval in ms between HandlePositionRunnable runs.
     */
    private var handlerDelay : Long = 80
    /**
     * How long in ms muteSeekWithPause plays muted before pausing.
     */
    private var pauseDelay : Long = 200

    /**
     * Offset added to each scene-start seek. startUp sets it to 60 only on the Ijk path.
     */
    private var fixSeekTime = 0
    private var isGameStarted = false //游戏是否开始
    private var isCanPlayGame = false //是否可以开始游戏

    //游戏
    private val htmlList : MutableList<ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.StudyBean.HtmlBean> = ArrayList()
    private val htmlFragments: MutableList<BaseFragmentAdapter.Fragments> = ArrayList()

    /**
     * One entry per web game sceneId; a repeated event for the same id replaces the earlier score.
     */
    private val scoreMap : MutableMap<Int, OnWebGameScoreEvent> = mutableMapOf()   //游戏界面返回的游戏数据存储

    private var isVideoPrepared = false  //播放器是否初始化完成


    private var isEnding  = false //结束时，不需要暂停音乐，进正常逻辑


    /**
     * 加载提示
     */
    private var loadingPopView : LoadingPopupView? = null

    /**
     * 播放时长
     */
    private var playingDuration = 0


    /**
     * 播放打点记录
     */
    private var playingTimeCount = 0

    /**
     * --------------asr阻塞状态----------------------
     */
    private var isSceneAsrRetryBreaking = false   //识别失败，重新识别阻塞中
    private var isSceneAsrContinueBreaking = false    //识别失败，继续阻塞中
    private var isSceneAsrSuccessBreaking = false     //识别成功，显示成功阻塞中 AsrResultEvent
    private var isSceneAsrErrorBreaking = false        //识别失败，显示失败阻塞中 AsrResultEvent


    /**
     * Auto mode plays through scene ends and opens the completion screen when the video finishes.
     * Manual mode parks at scene ends.
     */
    private var isAutoPlay = true   //是否自动播放

    /**
     * Set and cleared by the pause popup's callbacks; while true, onResume leaves playback paused.
     */
    private var isShowingPause = false  //暂停提示是否正在显示

    private var isVideoPreparing = true //是否正在显示加载中

    /**
     * Engine audio focus flag saved in startUp and written back in onDestroy.
     */
    private var isRequestAudioFocus =  false

    /**
     * 处理recorder manager 事件
     */
    private val onVoiceVolumeEvent = DialogueRecordingEvent(DialogueRecordingEvent.RECORD_VOLUME)
    private val onTimeChangedEvent = DialogueRecordingEvent(DialogueRecordingEvent.RECORD_COUNTDOWN)



    /**
     * super is not called, so nothing is written to the bundle for this activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存状态
    }

    /**------------------asr识别------------------
     *
     */
    private fun onSceneAsrSuccess(){
        //界面不在前台时，设置阻塞
        if (!isResume){
            // While the activity is not resumed, only the flag is set, and onResume calls this
            // again.
            isSceneAsrSuccessBreaking = true
            return
        }
        Log.d("ComicPlayerActivity", "onSceneAsrSuccess: 识别成功，加分")
        // During the game, success goes to the web page as an AsrResultEvent and no popup is
        // shown.
        if(isGameStarted){
            postEvent(AsrResultEvent(AsrResultEvent.TYPE_ASR_SUCCESS))
            return
        }
        // A success earns the item one star; onSceneAsrContinue totals the stars per group.
        comicSceneItemList[currentAsrPosition].starNum = 1
        // Items other than the last split part (times not 1) show the bingo popup first. When it
        // is dismissed in play mode, an item already marked recognized just resumes, and any other
        // runs onSceneAsrContinue. The last part goes straight to onSceneAsrContinue, which shows
        // the group result instead.
        if (comicSceneItemList[currentAsrPosition].times != 1){ //拆分的非最后一次
            runOnUiThread {
                val resultPopView = if(isPlayMode)
                    ComicPlayerAsrResultPopupView(this,ComicPlayerAsrResultPopupView.TYPE_BINGO)
                else
                    ComicPlayerAsrResultPopupView(this,ComicPlayerAsrResultPopupView.TYPE_BINGO)
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            //处理后续事件
                            if (!isPlayMode){
                                return
                            }
                            if (comicSceneItemList[currentAsrPosition].isAlreadyAsr){
                                binding.player.resume() //识别了就播放
                            }else{
                                onSceneAsrContinue() //触发后续操作
                            }

                        }
                    }).asCustom(resultPopView).show()
            }
        }else {  //这个是最后一次的加分统计
            onSceneAsrContinue()
        }

    }
    /**
     * 识别失败
     */
    private fun onSceneAsrError(){
        if(!isResume){
            // Deferred like the success path until onResume.
            isSceneAsrErrorBreaking = true
            return
        }
        Log.d("ComicPlayerActivity", "----->  onSceneAsrError() called")
        if(isGameStarted){
            // During the game, failure is forwarded to the web page as an AsrResultEvent.
            postEvent(AsrResultEvent(AsrResultEvent.TYPE_ERROR))
            return
        }
        // Items other than the last split part always move on after the error popup. The last part
        // retries while errorChance is at least 1, and otherwise moves on, without a popup if the
        // chances were already used up. With errorChance 2 at the start, the first failed attempt
        // leaves 1 and retries, and the second leaves 0 and continues.
        if (comicSceneItemList[currentAsrPosition].times != 1){
            runOnUiThread {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            onSceneAsrContinue()
                        }
                    })
                    .asCustom(ComicPlayerAsrResultPopupView(this, ComicPlayerAsrResultPopupView.TYPE_ERROR_1)).show()
            }
        }else{  //是最后一次才需要判断
            if (comicSceneItemList[currentAsrPosition].errorChance < 1){
                //最后一次
                onSceneAsrContinue()
                return
            }
            runOnUiThread {
                XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : SimpleCallback(){
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            if (comicSceneItemList[currentAsrPosition].errorChance < 1){
                                onSceneAsrContinue()
                            }else{
                                onSceneAsrRetry()
                            }
                        }
                    })
                    .asCustom(ComicPlayerAsrResultPopupView(this, ComicPlayerAsrResultPopupView.TYPE_ERROR_1)).show()
            }
        }
    }

    /**
     * 重新录音
     */
    fun onSceneAsrRetry(){
        if(!isResume){
            isSceneAsrRetryBreaking = true
            return
        }
        // A retry sets isAsrStep again and starts a new attempt; onAsrStart then spends another
        // errorChance.
        isAsrStep = true
        startAsrRecording()
    }

    /**
     * 跳过识别，进入下一步
     */
    fun onSceneAsrContinue(){
        if(!isResume){
            isSceneAsrContinueBreaking = true
            return
        }
        // Marking isAlreadyAsr lets onFling move on and lets the poller play past the scene end.
        comicSceneItemList[currentAsrPosition].isAlreadyAsr = true
        Log.d("ComicPlayerActivity", "onSceneAsrContinue:继续 ")
        //跳过当前识别，继续正常流程
        if (comicSceneItemList[currentAsrPosition].times == 1){  //最后一次
            var allStarNum = 0
            comicSceneItemList.forEach {
                if (currentAsrSceneId == it.groupId){
                    allStarNum += it.starNum
                }
            }
            //统计星星总数
            comicSceneStarMap[currentAsrSceneId] = max(1, allStarNum)
            //统计分数
            var firstScore = 0
            var secondScore = 0
            var thirdScore = 0
            // Score entries are sorted by star: star 1 goes to thirdScore, star 2 to firstScore
            // and star 3 to secondScore. The group's star count then picks the entry with that
            // star: 2 picks the star-2 score, 3 the star-3 score, and anything else the star-1
            // score.
            comicSceneItemList[currentAsrPosition].scoreBean?.let {
                it.forEach { scoreBean ->
                    if(scoreBean.star == 1){
                        thirdScore = scoreBean.score
                    }else if(scoreBean.star == 2){
                        firstScore = scoreBean.score
                    }else if(scoreBean.star == 3){
                        secondScore = scoreBean.score
                    }
                }
            }
            when(comicSceneStarMap[currentAsrSceneId] ?: 0){
                2 ->{ comicSceneScoreMap[comicSceneItemList[currentAsrPosition].groupId] = firstScore }
                3 ->{ comicSceneScoreMap[comicSceneItemList[currentAsrPosition].groupId] = secondScore }
                else->{ comicSceneScoreMap[comicSceneItemList[currentAsrPosition].groupId] = thirdScore }
            }
            runOnUiThread {
                // The result popup is skipped if the activity is already going away. Dismissing
                // the popup resumes the video.
                if (isDestroyed || isFinishing){
                    return@runOnUiThread
                }
                // Play mode shows the bingo popup; other modes show a score popup with max(1,
                // allStarNum) stars.
                val resultPopView = if(isPlayMode)
                    ComicPlayerAsrResultPopupView(this,ComicPlayerAsrResultPopupView.TYPE_BINGO)
                else
                    ComicPlayerScorePopupView(this, max(1, allStarNum))
                XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            binding.player.resume()
                        }
                    }).asCustom(resultPopView).show()
            }
        }else{
            //播放器处于暂停时恢复播放
            if (binding.player.currentPlayState == VideoView.STATE_PAUSED) {
                runOnUiThread { binding.player.resume() }
            }
        }
    }


    // 网页播放界面转换
    private fun startTransition(){
        // The overlay consumes touches (see init) and is hidden again by onAnimationEnd.
        binding.slTransition.visibility = View.VISIBLE
        binding.ivTransition.startAnimation(transitionAnimation)
    }

    /**
     * Shared by the back key and the back icon. beforeShow pauses the video and voice, and
     * onDismiss resumes them only if the activity is alive and isNeedSeek is true, so a scene
     * parked at its end stays paused. The popup's close action finishes the activity.
     */
    private fun showPause(){
        XPopup.Builder(context)
            .hasShadowBg(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun beforeShow(popupView: BasePopupView?) {
                    super.beforeShow(popupView)
                    isShowingPause = true
                    if (binding.player.isPlaying) {
                        binding.player.pause()
                    }

                    if (PlayEngine.INSTANCE.isPlaying){
                        PlayEngine.INSTANCE.pause()
                    }

                }
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    isShowingPause = false
                    if (isFinishing || isDestroyed){
                        return
                    }
                    if (isNeedSeek) {
                        //恢复播放
                        if (binding.player.currentPlayState == VideoView.STATE_PAUSED) {
                            binding.player.resume()
                        }
                    }

                    if(isNeedSeek){ //避免切换页面时候，暂停
                        if (PlayEngine.INSTANCE.currentPlayState == PlayEngine.STATE_PAUSED) {
                            PlayEngine.INSTANCE.resume()
                        }
                    }
                }
            })
            .asCustom(ComicPlayerPausePopupView(this, object :
                ComicPlayerPausePopupView.ComicPlayerPauseViewListener {
                override fun onClose() {
                    finish()
                }
            }))
            .show()

    }

    /**
     * -----------------游戏----------------------
     */
    /**
     * 监听游戏结束、下一步事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameNextOrFinish(event: OnWebGameScoreEvent) {
        // Delivered on the main thread by EventBus. The score is stored per sceneId before the
        // next web page opens or the game ends.
        scoreMap[event.sceneId] = event
        nextStep()
    }
    /**
     * 游戏完成
     */
    private fun showGameComplete() {
        publicStudy()
        // Stars earned are the recognition group stars plus the web game stars, and the total
        // allows 3 per group and 3 per game. Groups with 3 and 1 stars plus one game with 2 give 6
        // of 9.
        comicSceneStarMap.forEach {
            myStar += it.value
        }

        scoreMap.forEach {
            myStar += it.value.starNum.toInt()
        }

        totalStar = comicSceneStarMap.size * 3 + scoreMap.size * 3

        val opusSeq = if (isFromUser) userOpusSeq else data?.opusInfo?.seq ?: 0
        // opusType is 5 for user works and 3 otherwise, the same rule showComplete uses.
        val opusType = if (isFromUser) 5 else 3

        startActivity<ComicPlayerCompleteActivity>(
            "type" to 3,//游戏
            "totalStar" to totalStar,
            "star" to myStar,
            "opusTitle" to opusTitle,
            "opusShareUrl" to opusShareUrl,
            "opusShareImage" to opusShareImage,
            "opusIntro" to opusIntro,
            "opusSeq" to opusSeq,
            "opusType" to opusType
        )
        // The completion screen is launched first, then this activity finishes.
        finish()
    }


    /**
     * 提交游戏成绩
     */
    private fun publicStudy() {
        // Builds one SceneBean per recognition group from comicSceneStarMap, with its score from
        // comicSceneScoreMap (0 if absent), and one HtmlBean per web game result. A list stays
        // unset when its map is empty.
        val tag = "not_cancel_me"
        val studyScoreBean =
            StudyScoreBean()
        studyScoreBean.dramaId = data?.opusPBDrama?.id ?: 0

        val studyBean =
            StudyScoreBean.StudyBean()
        if (comicSceneStarMap.isNotEmpty()) {
            val scene: MutableList<StudyScoreBean.StudyBean.SceneBean> =
                ArrayList()
            for ((key) in comicSceneStarMap) {
                val sceneBean =
                    StudyScoreBean.StudyBean.SceneBean()
                sceneBean.id = key
                sceneBean.star = comicSceneStarMap[key]?:0
                sceneBean.score = comicSceneScoreMap[key] ?: 0

                scene.add(sceneBean)
            }

            studyBean.scene = scene
        }

        if (scoreMap.isNotEmpty()) {
            val html: MutableList<StudyScoreBean.StudyBean.HtmlBean> =
                ArrayList()
            for ((_, value) in scoreMap) {
                val htmlBean =
                    StudyScoreBean.StudyBean.HtmlBean()
                htmlBean.id = value.sceneId
                htmlBean.star = value.starNum.toInt()
                htmlBean.score = value.score.toInt()

                html.add(htmlBean)
            }
            studyBean.html = html
        }

        studyScoreBean.study = studyBean
        ApiRequester.INSTANCE.publicStudy(tag, studyScoreBean, PublicStudyCallback())
    }

    private fun showComplete() {
        // Play mode goes on to the web games when any exist, starting them 340 ms into the
        // transition animation, or goes straight to the game results. Other modes open the
        // completion screen (type 2 with the recordings in record mode, type 1 for plain viewing)
        // and then finish.
        if (isPlayMode) {  //游戏模式
            if (htmlList.isNotEmpty() ){
                startTransition()
                doAsync(null, {
                    Thread.sleep(340)
                    runOnUiThread { startGame() }
                })

            }else{
                showGameComplete()
            }
        }else{
            if(isRecordMode){
                startActivity<ComicPlayerCompleteActivity>(
                    "type" to 2,//录音模式
                    "opusTitle" to data?.opusInfo?.opusTitle,
                    "dramaId" to data?.opusInfo?.opusId,
                    "coverUrl" to data?.opusPBDrama?.images?.original?.f,
                    "records" to SerializableStringMap(sceneRecordsList)
                )
            }else{
                val opusSeq = if (isFromUser) userOpusSeq else data?.opusInfo?.seq ?: 0
                val opusType = if (isFromUser) 5 else 3
                startActivity<ComicPlayerCompleteActivity>(
                    "type" to 1,//comic播放完成
                    "opusTitle" to opusTitle,
                    "opusShareUrl" to opusShareUrl,
                    "opusShareImage" to opusShareImage,
                    "opusIntro" to opusIntro,
                    "opusSeq" to opusSeq,
                    "opusType" to opusType
                )
            }
            finish()
        }
    }

    internal fun startGame(){
        // isGameStarted stops the position poller and sends recognition outcomes to the web page
        // as AsrResultEvent. The video player is released because the rest of the session shows
        // only web pages.
        isGameStarted = true
        binding.tvCount.visibility = View.GONE
        binding.ivAuto.visibility = View.GONE
        binding.vpWebContainer.visibility = View.VISIBLE

        binding.player.release()
        //通过反射替换 ViewPager 的 Scroller
        try {
            // Same reflective scroller swap as the dialogue pager, with the same fallback if the
            // field cannot be set.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(binding.vpWebContainer, ViewPagerScroller(binding.vpWebContainer.context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.vpWebContainer.setNoScroll(true)
        binding.vpWebContainer.adapter = BaseFragmentAdapter(
            supportFragmentManager,
            htmlFragments
        )

    }


    private fun nextStep() {
        Log.d("WebViewPlayerActivity", "nextStep ")
        // Moves to the next web page 340 ms into the transition animation. After the last page,
        // the game results are shown.
        if (currentHtmlPosition + 1 < htmlList.size) {
            startTransition()
            doAsync(null, {
                Thread.sleep(340)
                runOnUiThread {
                    currentHtmlPosition++
                    binding.vpWebContainer.currentItem = currentHtmlPosition
                }
            })
        } else {
            showGameComplete()
        }
    }


    /**
     * onGameNextOrFinish can only receive OnWebGameScoreEvent if this activity is registered with
     * EventBus.
     */
    override fun shouldRegisterEventBus() = true

    override fun onAnimationStart(animation: Animation?) {
        Log.d("ComicPlayerActivity", "onAnimationStart: ")
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Hides the touch-blocking overlay shown by startTransition once the animation ends.
        binding.slTransition.visibility = View.GONE
        Log.d("ComicPlayerActivity", "onAnimationEnd: ")
    }

    override fun onAnimationRepeat(animation: Animation?) {
        Log.d("ComicPlayerActivity", "onAnimationRepeat: ")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full screen is reapplied each time the window regains focus.
        if (hasFocus) {
            enterFullScreenOld()
        }
    }


}
