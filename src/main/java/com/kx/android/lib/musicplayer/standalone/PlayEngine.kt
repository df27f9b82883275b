/*
 * Wraps one lazily created Android MediaPlayer in a process-wide singleton for audio playback, and
 * tracks its own integer play state next to the player. Public calls such as start, pause, resume,
 * replay, stop and release check that state, drive the player and update the state. The
 * MediaPlayer callbacks for prepared, info, buffering, completion and error move the state forward
 * and pass events on to registered listeners. A play builds a fresh player, sets the data source
 * from an asset descriptor or a URL, then prepares asynchronously, and the prepared callback
 * starts playback. Audio focus is requested and abandoned around playback only when
 * isRequestAudioFocus is set.
 */
package com.kx.android.lib.musicplayer.standalone

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.kx.baselibrary.utils.AppUtil
import java.io.IOException
import kotlin.LazyThreadSafetyMode

/**
 * The constructor is private, so every caller shares INSTANCE and with it the same player, state
 * and listener list.
 */
class PlayEngine private constructor() {
    companion object {
        // 单例 线程安全
        val INSTANCE: PlayEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayEngine() }

        /**
         * These codes go to listeners through onPlayerInfo with extra 0 and share that what
         * channel with MediaPlayer info codes: WHAT_RELEASE is sent at the start of release() and
         * WHAT_START at the start of start().
         */
        const val WHAT_RELEASE = 0
        const val WHAT_START = 17

        /**
         * MediaPlayer状态
         */
        const val STATE_ERROR = -1    // 播放错误
        const val STATE_IDLE = 0    // 播放未开始
        const val STATE_PREPARING = 1    // 播放准备中
        const val STATE_PREPARED = 2    // 播放准备就绪
        const val STATE_PLAYING = 3    // 正在播放
        const val STATE_PAUSED = 4    // 暂停播放
        const val STATE_PLAYBACK_COMPLETED = 5    // 播放完成
        const val STATE_BUFFERING = 6    // 缓冲中
        const val STATE_BUFFERED = 7    // 缓冲完成
        const val STATE_START_ABORT = 8    // 开始播放中止


        /**
         * MediaPlayer常量
         */
        const val MEDIA_INFO_BUFFERING_START = 701      //开始缓冲
        /**
         * onInfo matches on these codes; they hold the same values as the MediaPlayer.MEDIA_INFO_*
         * constants that onInfoListener compares against.
         */
        const val MEDIA_INFO_BUFFERING_END = 702        //缓冲结束
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3  //视频开始渲染

    }

    /**
     * Set true by prepareAsync and cleared by the first video-rendering-start info, which lets
     * onInfoListener forward that info only once per prepare.
     */
    private var mIsPreparing = false
    private var mAssetFileDescriptor: AssetFileDescriptor? = null
    private var mUrl: String? = null
    /**
     * Passed with the URL to setDataSource; it starts as an empty map and is not used for asset
     * sources.
     */
    private var mHeaders: MutableMap<String, String>? = mutableMapOf()
    private var mediaPlayer: MediaPlayer? = null
    private var audioFocusManager: AudioFocusManager? = null
    /**
     * The class tracks this value itself because MediaPlayer has no state getter, and every public
     * call branches on it.
     */
    private var mCurrentPlayState = STATE_IDLE
    private var mBufferedPercent = 0
    /**
     * When true, start, resume, pause, completion and release also request or abandon focus
     * through a lazily built AudioFocusManager.
     */
    var isRequestAudioFocus = false
    /**
     * Holds the last position read through currentPosition, in milliseconds; onPrepared seeks here
     * when it is above zero.
     */
    private var mCurrentPosition: Long = 0
    /**
     * Every notify loop iterates this list directly, so a listener should not add or remove
     * listeners from inside a callback.
     */
    private val listeners: MutableList<OnPlayerEventListener> = ArrayList()


    /**
     * Creates the player on first use; the second null check inside the lock stops two threads
     * from each building one.
     */
    private fun getMediaPlayer(): MediaPlayer {
        return mediaPlayer ?: synchronized(this) {
            mediaPlayer ?: initMediaPlayer()
        }
    }

    /**
     * The manager is built on first use with the application context; release() drops it, so the
     * next focus call builds a new one.
     */
    private fun getAudioFocusManager(): AudioFocusManager {
        synchronized(this) {
            if (audioFocusManager == null) {
                audioFocusManager = AudioFocusManager(AppUtil.getApp())
            }
            return audioFocusManager!!
        }
    }

    /**
     * Any existing player is released first, so its callbacks cannot reach this instance's
     * handlers after the swap.
     */
    private fun initMediaPlayer(): MediaPlayer {
        innerRelease()
        mediaPlayer = MediaPlayer()
        setOptions()
        mediaPlayer?.apply {
            // Marks the stream as music so the system handles it as media audio.
            val attributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            setAudioAttributes(attributes)
            setOnErrorListener(onErrorListener)
            setOnCompletionListener(onCompletionListener)
            setOnInfoListener(onInfoListener)
            setOnBufferingUpdateListener(onBufferingUpdateListener)
            setOnPreparedListener(onPreparedListener)
        }
        return mediaPlayer ?: MediaPlayer()
    }

    /**
     * Always returns true, so start() requests audio focus even when no data source is set.
     */
    private fun startToPlay(): Boolean {
        initMediaPlayer()
        startPrepare(false)
        return true
    }

    /**
     * 开始播放，从暂停中开始播放
     */
    private fun startInPlaybackState() {
        innerStart()
        setPlayState(STATE_PLAYING)
    }

    /**
     * 开始播放
     */
    private fun innerStart() {
        // IllegalStateException here means the player was not in a startable state; it becomes
        // STATE_ERROR and an onPlayerError call to every listener.
        try {
            getMediaPlayer().start()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * 暂停播放
     */
    private fun innerPause() {
        try {
            getMediaPlayer().pause()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Returns false instead of throwing when the player is in a state where isPlaying is not
     * allowed.
     */
    private fun innerIsPlaying(): Boolean {
        return try {
            getMediaPlayer().isPlaying
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * With reset, the existing player goes back to its idle state and is reused rather than
     * rebuilt.
     */
    private fun startPrepare(reset: Boolean) {
        if (reset) {
            innerReset()
            setOptions()
        }
        // prepareDataSource sets PREPARING, but a failed setDataSource runs onError and leaves
        // ERROR, so this check skips prepareAsync after a bad source. Example: when setDataSource
        // rejects a source, innerSetDataSource catches the exception, the state becomes -1 and no
        // prepare is attempted.
        if (prepareDataSource() && mCurrentPlayState == STATE_PREPARING) {
            innerPrepareAsync()
        }
    }

    private fun prepareDataSource(): Boolean {
        Log.d("PlayEngine", "----->  prepareDataSource :${mUrl}")
        // The asset descriptor wins over the URL when both are set; with neither, the state is
        // left unchanged and false is returned.
        if (mAssetFileDescriptor != null) {
            setPlayState(STATE_PREPARING)
            innerSetDataSource(mAssetFileDescriptor!!)
            return true
        } else if (!TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_PREPARING)
            innerSetDataSource(mUrl!!, mHeaders)
            return true
        }
        return false
    }

    private fun innerReset() {
        // reset() returns MediaPlayer to its Idle state, the only state in which setDataSource is
        // accepted; the later calls clear any video output and restore full volume.
        getMediaPlayer().reset()
        getMediaPlayer().setSurface(null)
        getMediaPlayer().setDisplay(null)
        getMediaPlayer().setVolume(1f, 1f)
    }

    /**
     * 真正的释放
     */
    private fun innerRelease() {
        // Listeners are detached before release() so that a released player sends no callback to
        // this engine.
        mediaPlayer?.apply {
            setOnErrorListener(null)
            setOnCompletionListener(null)
            setOnInfoListener(null)
            setOnBufferingUpdateListener(null)
            setOnPreparedListener(null)
            setOnVideoSizeChangedListener(null)
            release()
        }
        mediaPlayer = null
    }

    /**
     * The result arrives later through onPreparedListener, which calls onPrepared and then
     * innerStart.
     */
    private fun innerPrepareAsync() {
        try {
            mIsPreparing = true
            getMediaPlayer().prepareAsync()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    private fun innerSetDataSource(path: String, headers: MutableMap<String, String>?) {
        try {
            // Any exception, including I/O and security failures, is reported as a player error
            // rather than thrown.
            getMediaPlayer().setDataSource(AppUtil.getApp(), Uri.parse(path), headers)
        } catch (e: Exception) {
            onError()
        }
    }

    private fun innerSetDataSource(fd: AssetFileDescriptor) {
        try {
            // The offset and length limit playback to this asset's slice of the shared file.
            getMediaPlayer().setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        } catch (e: Exception) {
            onError()
        }
    }

    /**
     * 当前的播放状态
     */
    val currentPlayState: Int
        get() = mCurrentPlayState

    /**
     * 是否正在播放
     */
    val isPlaying: Boolean
        get() = isInPlaybackState() && innerIsPlaying()

    /**
     * 准备完毕可以开始播放时开始播放
     */
    fun start() {
        // Listeners hear WHAT_START before any state check, even when nothing below runs.
        for (listener in listeners) {
            listener.onPlayerInfo(WHAT_START, 0)
        }
        var runnable = false
        // IDLE and START_ABORT rebuild the player and prepare from scratch, and prepared states
        // only call start. In ERROR, PREPARING or PLAYBACK_COMPLETED neither branch runs, so no
        // playback or focus request follows; replay is the call that prepares again from those
        // states.
        if (isInIdleState() || isInStartAbortState()) {
            runnable = startToPlay()
        } else if (isInPlaybackState()) {
            startInPlaybackState()
            runnable = true
        }
        if (isRequestAudioFocus && runnable) {
            getAudioFocusManager().requestAudioFocus()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // Both checks must pass, so a prepared player that has not started, or one already paused,
        // keeps its state and focus.
        if (isInPlaybackState() && innerIsPlaying()) {
            innerPause()
            setPlayState(STATE_PAUSED)
            // 暂停取消焦点
            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()
            }
        }
    }

    /**
     * 恢复播放
     */
    fun resume() {
        // Runs only for a prepared player that is not currently playing, such as one in PAUSED or
        // PREPARED.
        if (isInPlaybackState() && !innerIsPlaying()) {
            innerStart()
            setPlayState(STATE_PLAYING)
            // 重新获得焦点
            if (isRequestAudioFocus) {
                getAudioFocusManager().requestAudioFocus()
            }
        }
    }

    /**
     * 释放播放器
     */
    fun release() {
        // Listeners receive WHAT_RELEASE before anything is torn down, while the state and url can
        // still be read.
        for (listener in listeners) {
            listener.onPlayerInfo(WHAT_RELEASE, 0)
        }
        // When the state is already IDLE only the player itself is released, but the url is still
        // cleared below.
        innerRelease()
        // Outside IDLE, the descriptor is closed, focus is abandoned, the saved position is
        // cleared and the state returns to IDLE, so the next start() takes the rebuild path.
        if (!isInIdleState()) {
            innerRelease()
            mediaPlayer = null
            mAssetFileDescriptor?.let {
                try {
                    mAssetFileDescriptor?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()

                audioFocusManager = null
            }

            mCurrentPosition = 0
            setPlayState(STATE_IDLE)
        }
        // With the url cleared, a later start() has no URL source until url is set again.
        mUrl = ""
    }

    /**
     * 重新播放
     *
     * @param resetPosition 是否从头播放
     */
    fun replay(resetPosition: Boolean) {
        // Without resetPosition, the position saved by the last currentPosition read is kept and
        // sought to after preparing.
        if (resetPosition) {
            mCurrentPosition = 0
        }
        // Resets and reuses the current player, then prepares the same source again.
        startPrepare(true)
    }

    /**
     * 停止播放
     */
    fun stop() {
        // START_ABORT makes the next start() build a new player instead of calling start on the
        // stopped one.
        try {
            getMediaPlayer().stop()
            setPlayState(STATE_START_ABORT)
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * 设置播放位置
     */
    fun seekTo(time: Long) {
        try {
            // The seek is ignored outside playback states.
            if (isInPlaybackState()) {
                // From API 26 the long overload with SEEK_CLOSEST is used; older versions only
                // have the int overload, so the time is narrowed to Int.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getMediaPlayer().seekTo(time, MediaPlayer.SEEK_CLOSEST)
                } else {
                    getMediaPlayer().seekTo(time.toInt())
                }
            }
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * 获取播放位置
     */
    val currentPosition: Long
        get() {
            // Each successful read also refreshes mCurrentPosition, which replay(false) relies on
            // through onPrepared; outside playback states 0 is returned and the cache is left
            // alone.
            if (isInPlaybackState()) {
                try {
                    mCurrentPosition = getMediaPlayer().currentPosition.toLong()
                    return mCurrentPosition
                } catch (e: IllegalStateException) {
                    return 0
                }
            }
            return 0
        }

    /**
     * 获取当前播放的音乐时长
     */
    val duration: Long
        get() {
            // The duration is in milliseconds and is 0 both before preparation and when the player
            // rejects the call.
            if (isInPlaybackState()) {
                try {
                    return getMediaPlayer().duration.toLong()
                } catch (e: IllegalStateException) {
                }
            }
            return 0
        }

    /**
     * 缓冲进度
     */
    val bufferedPercentage: Int
        get() = mBufferedPercent


    /**
     * 设置音量
     */
    fun setVolume(left: Float, right: Float) {
        // Unlike most calls, a failure here is ignored, so the play state does not change.
        try {
            getMediaPlayer().setVolume(left, right)
        } catch (e: IllegalStateException) {
            // empty
        }
    }

    /**
     * 设置音频倍速
     */
    var speed: Float
        get() {
            // Playback parameters need API 23; below that, the getter reports normal speed 1 and
            // the setter does nothing.
            var speed = 1f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    speed = getMediaPlayer().getPlaybackParams().getSpeed()
                } catch (e: java.lang.Exception) {
                    // A failed read runs onError, so reading speed can move the engine into
                    // STATE_ERROR.
                    onError()
                }
            }
            return speed
        }
        set(speed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Copies the player's current parameters and changes only the speed, so pitch
                    // and the other settings are kept.
                    getMediaPlayer().setPlaybackParams(getMediaPlayer().playbackParams.setSpeed(speed))
                } catch (e: java.lang.Exception) {
                    onError()
                }
            }
        }

    /**
     * 设置远程访问资源
     */
    var url: String?
        get() = if (mUrl != null) mUrl else ""
        set(url) {
            // Null is stored as the empty string, which prepareDataSource treats as no URL.
            mUrl = url ?: ""
        }

    fun addOnPlayerEventListener(listener: OnPlayerEventListener?) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnPlayerEventListener(listener: OnPlayerEventListener?) {
        listener?.let {
            listeners.remove(it)
        }
        Log.d("PlayEngine", "----->  removeOnPlayerEventListener() called : listener = ${listeners.size}")
    }

    /**
     * 获得错误信息
     */
    private fun onError() {
        // Every failure path ends here; after ERROR, start() does nothing until replay or release
        // resets the state.
        setPlayState(STATE_ERROR)
        for (listener in listeners) {
            listener.onPlayerError()
        }
    }

    private fun onCompletion() {
        // The position is zeroed so that a following replay starts from the beginning whatever
        // resetPosition is.
        mCurrentPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
        for (listener in listeners) {
            listener.onPlayerCompletion()
        }
        // 释放焦点
        if (isRequestAudioFocus) {
            getAudioFocusManager().abandonAudioFocus()
        }
    }

    private fun onInfo(what: Int, extra: Int) {
        // Buffering start and end map to BUFFERING and BUFFERED, which both still count as
        // playback states, and rendering start maps to PLAYING. Every info code, mapped or not, is
        // then forwarded to listeners.
        when (what) {
            MEDIA_INFO_BUFFERING_START -> {
                setPlayState(STATE_BUFFERING)
            }
            MEDIA_INFO_BUFFERING_END -> {
                setPlayState(STATE_BUFFERED)
            }
            // 播放器开始渲染
            MEDIA_INFO_VIDEO_RENDERING_START -> {
                setPlayState(STATE_PLAYING)
            }
        }

        Log.d("ComicPlayerActivity", "onInfo: ")
        for (listener in listeners) {
            listener.onPlayerInfo(what, extra)
        }
    }

    private fun onPrepared() {

        // Listeners are told before the state becomes PREPARED, so during onPlayerPrepared,
        // currentPosition and duration still return 0.
        for (listener in listeners) {
            listener.onPlayerPrepared()
        }

        setPlayState(STATE_PREPARED)
        // Seeks to the saved position: if the last currentPosition read returned 42000, a
        // replay(false) resumes at 42000 ms.
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    /**
     * 失败
     */
    private val onErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        onError()
        // Returning true marks the error as handled, which stops MediaPlayer from also calling the
        // completion listener.
        true
    }

    /**
     * 播放完成
     */
    private val onCompletionListener = MediaPlayer.OnCompletionListener { onCompletion() }

    /**
     * 信息回调
     */
    private val onInfoListener = MediaPlayer.OnInfoListener { mp, what, extra ->
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Rendering start is forwarded only while mIsPreparing is true, so each prepare passes
            // it on at most once.
            if (mIsPreparing) {
                onInfo(what, extra)
                mIsPreparing = false
            }
        } else {
            onInfo(what, extra)
        }
        true
    }

    /**
     * Holds the latest percent the player reports; it is not reset between sources.
     */
    private val onBufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { mp, percent ->
        mBufferedPercent = percent
    }

    /**
     * 准备就绪
     */
    private val onPreparedListener = MediaPlayer.OnPreparedListener {
        // Playback starts on its own after prepare, and the state stays PREPARED unless an info
        // callback moves it to PLAYING.
        onPrepared()
        innerStart()
    }

    /**
     * 是否处于idle状态
     */
    private fun isInIdleState(): Boolean {
        return mCurrentPlayState == STATE_IDLE
    }

    /**
     * 是否start播放被中止
     */
    private fun isInStartAbortState(): Boolean {
        return mCurrentPlayState == STATE_START_ABORT
    }

    /**
     * 是否处于播放状态
     */
    private fun isInPlaybackState(): Boolean {
        // Any state other than these five, including PREPARED, PLAYING, PAUSED, BUFFERING and
        // BUFFERED, counts as holding a prepared source.
        return (mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED)
    }

    /**
     * 设置当前播放的状态
     *
     * @param playState 播放状态
     */
    private fun setPlayState(playState: Int) {
        mCurrentPlayState = playState
    }

    /**
     * Called after the player is created and after each reset; its body is empty.
     */
    private fun setOptions() {}

    /**
     * For WHAT_START and WHAT_RELEASE, onPlayerInfo runs on the thread that calls start or
     * release; the other events come from the MediaPlayer callbacks.
     */
    interface OnPlayerEventListener {
        /**
         * 准备就绪回调接口
         */
        fun onPlayerPrepared()

        /**
         * 完成回调接口
         */
        fun onPlayerCompletion()

        /**
         * 错误回调接口
         */
        fun onPlayerError()

        /**
         * 播放信息回调接口
         */
        fun onPlayerInfo(what: Int, extra: Int)
    }
}
