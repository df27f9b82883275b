/*
 * Wraps one Android MediaPlayer in a singleton that keeps its own integer play state and reports
 * events to registered listeners. Callers set a URL or an AssetFileDescriptor and call start().
 * From idle or start-abort, start() builds a new player and prepares it asynchronously. The
 * prepared callback then starts playback and seeks back to any saved position. From a playback
 * state, start() just restarts the existing player. Player callbacks and the public controls all
 * write mCurrentPlayState, and several queries check isInPlaybackState() first so they do not call
 * the player in states where it throws. Audio focus follows play, pause, completion and release
 * only when isRequestAudioFocus is set.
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

class PlayEngine2 private constructor() {


    /**
     * Gates every audio focus request and abandon in start, pause, resume, release and
     * onCompletion; when false the focus manager is never created.
     */
    private var isRequestAudioFocus = false // 是否需要申请音频焦点


    /**
     * Created lazily by getMediaPlayer or initMediaPlayer and set back to null on release, so the
     * next access builds a new player with the engine callbacks attached.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var mHeaders: MutableMap<String, String> = mutableMapOf()
    private var mUrl: String? = null
    /**
     * When non-null it wins over mUrl in prepareDataSource; release() closes it, so the engine
     * owns the descriptor once it is set.
     */
    private var mAssetFileDescriptor: AssetFileDescriptor? = null

    // 播放状态，播放器的各种状态
    private var mCurrentPlayState = STATE_IDLE

    // 播放位置
    private var mCurrentPosition: Long = 0

    /**
     * Holds the last percent from the buffering callback and is read by getBufferedPercentage.
     */
    private var mBufferedPercent = 0

    /**
     * Raised just before prepareAsync so the first rendering-start info after a prepare is
     * forwarded once; later rendering-start events are dropped until the next prepare.
     */
    private var mIsPreparing = false

    /**
     * Kept free of duplicates by addOnPlayerEventListener and notified in insertion order.
     */
    private val listeners: MutableList<OnPlayerEventListener> = mutableListOf()


    /**
     * 关联的音频焦点管理器
     */
    private var audioFocusManager: AudioFocusManager? = null

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    private val onErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        this@PlayEngine2.onError()
        true
    }

    private val onCompletionListener = MediaPlayer.OnCompletionListener {
        this@PlayEngine2.onCompletion()
    }

    /**
     * Every code except rendering-start goes straight to onInfo; for example a what of
     * MEDIA_INFO_BUFFERING_START moves the state to BUFFERING and is forwarded to listeners.
     */
    private val onInfoListener = MediaPlayer.OnInfoListener { mp, what, extra ->
        if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
            if (mIsPreparing) {
                this@PlayEngine2.onInfo(what, extra)
                mIsPreparing = false
            }
        } else {
            this@PlayEngine2.onInfo(what, extra)
        }
        true
    }

    private val onBufferingUpdateListener =
        MediaPlayer.OnBufferingUpdateListener { mp, percent -> this@PlayEngine2.mBufferedPercent = percent }

    /**
     * onPrepared sets PREPARED, notifies listeners and seeks to the saved position, then playback
     * starts at once. The state moves to PLAYING only if nothing changed it in between, so an
     * ERROR set by a failing innerStart is kept.
     */
    private val onPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        this@PlayEngine2.onPrepared()
        this@PlayEngine2.innerStart()
        if (mCurrentPlayState == STATE_PREPARED) setPlayState(STATE_PLAYING)
    }


    /**
     * Double-checked creation under the engine's lock, so concurrent callers share the one player
     * built by initMediaPlayer.
     */
    private fun getMediaPlayer(): MediaPlayer {
        if (mediaPlayer == null) {
            synchronized(this) {
                if (mediaPlayer == null) mediaPlayer = initMediaPlayer()
            }
        }
        return mediaPlayer ?: MediaPlayer()
    }

    /**
     * Creates the focus manager on first use with the application context; release() drops it, so
     * a later request creates a new one.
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
     * The field is assigned before the listeners are attached, so any getMediaPlayer call during
     * setup sees this player instead of building another. Each listener is an engine-level
     * callback, so events from every player instance feed the same state.
     */
    private fun initMediaPlayer(): MediaPlayer {
        mediaPlayer = MediaPlayer()
        setOptions()
        mediaPlayer?.let {
            it.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            it.setOnErrorListener(onErrorListener)
            it.setOnCompletionListener(onCompletionListener)
            it.setOnInfoListener(onInfoListener)
            it.setOnBufferingUpdateListener(onBufferingUpdateListener)
            it.setOnPreparedListener(onPreparedListener)
        }
        return mediaPlayer ?: MediaPlayer()
    }


    /**
     * A null URL is stored as empty, which prepareDataSource treats as no source.
     */
    fun setUrl(url: String?) {
        mUrl = url ?: ""
    }

    fun setAssetFileDescriptor(assetFileDescriptor: AssetFileDescriptor?) {
        mAssetFileDescriptor = assetFileDescriptor
    }

    fun getUrl() = mUrl ?: ""

    fun getCurrentPlayState() = mCurrentPlayState

    /**
     * The engine state is checked first, so the player is not queried while idle, preparing,
     * completed, aborted or failed.
     */
    fun isPlaying(): Boolean {
        return if (isInPlaybackState()) {
            innerIsPlaying()
        } else false
    }

    /**
     * Listeners hear WHAT_START before any work. In PREPARING, ERROR or PLAYBACK_COMPLETED neither
     * branch runs, and focus is not requested.
     */
    fun start() {
        listeners.forEach { listener ->
            listener?.onPlayerInfo(WHAT_START, 0)
        }
        var isPlaying = false

        if (isInIdleState() || isInStartAbortState()) {
            //如果在空闲或禁止开始状态，则播放
            isPlaying = startToPlay()
        } else if (isInPlaybackState()) {
            startInPlaybackState()
            isPlaying = true
        }

        if (isRequestAudioFocus && isPlaying) {
            getAudioFocusManager().requestAudioFocus()
        }

    }

    /**
     * Acts only while the player reports it is playing, so a second pause leaves the state and
     * focus alone.
     */
    fun pause() {
        if (isInPlaybackState() && innerIsPlaying()) {
            innerPause()
            setPlayState(STATE_PAUSED)
            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()
            }
        }
    }

    /**
     * Works from any playback state, including PREPARED or BUFFERED, as long as the player is not
     * already playing.
     */
    fun resume() {
        if (isInPlaybackState() && !innerIsPlaying()) {
            innerStart()
            setPlayState(STATE_PLAYING)
            if (isRequestAudioFocus) {
                getAudioFocusManager().requestAudioFocus()
            }
        }
    }

    /**
     * WHAT_RELEASE is sent even when already idle. The player, descriptor, focus manager and saved
     * position are cleared only outside idle. The URL is cleared in every case, so setUrl must be
     * called again before the next start.
     */
    fun release() {
        listeners.forEach { listener ->
            listener?.onPlayerInfo(WHAT_RELEASE, 0)
        }
        if (!isInIdleState()) {
            innerRelease()
            mediaPlayer = null
            mAssetFileDescriptor?.let {
                try {
                    // A failed close is only printed, so the rest of release still runs.
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            mAssetFileDescriptor = null
            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()
                // Dropped so a later request builds a fresh manager.
                audioFocusManager = null
            }
            mCurrentPosition = 0L
            setPlayState(STATE_IDLE)
        }
        mUrl = ""
    }


    /**
     * 重新播放，重置播放器后重新准备并播放
     *
     * @param resetPosition true 从头播放 false 从上次位置
     */
    fun replay(resetPosition: Boolean) {
        // With false, mCurrentPosition keeps the value last read by getCurrentPosition, and
        // onPrepared seeks back to it.
        if (resetPosition) {
            mCurrentPosition = 0L
        }
        // Resets the existing player, which keeps its attached callbacks, then sets the data
        // source again and prepares.
        startPrepare(true)
    }

    /**
     * The play state moves to start-abort, so start() builds and prepares a new player.
     */
    fun stop() {
        try {
            getMediaPlayer().stop()
            setPlayState(STATE_START_ABORT)
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Only seeks in a playback state. Below Android O the Long is narrowed to Int milliseconds, and the
     * nearest sync frame may be used instead of the exact time.
     */
    fun seekTo(time: Long) {
        // Calls outside a playback state are ignored; an IllegalStateException from the player
        // moves the engine to ERROR.
        try {
            if (isInPlaybackState()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getMediaPlayer().seekTo(
                        time,
                        MediaPlayer.SEEK_CLOSEST
                    )
                } else {
                    // The narrowing keeps the low 32 bits, so for example 2147483648 ms becomes
                    // -2147483648.
                    getMediaPlayer().seekTo(time.toInt())
                }
            }
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Caches the position so replay(false) and the next prepare can seek back to it; outside
     * playback states or on failure it returns 0 and leaves the cache as it was.
     */
    fun getCurrentPosition(): Long {
        if (isInPlaybackState()) {
            try {
                mCurrentPosition = getMediaPlayer().currentPosition.toLong()
                return mCurrentPosition
            } catch (e: IllegalStateException) {
            }

        }
        return 0L
    }

    /**
     * Milliseconds, or 0 outside a playback state or when the player throws.
     */
    fun getDuration() = if (isInPlaybackState()) {
        try {
            getMediaPlayer().duration.toLong()
        } catch (e: IllegalStateException) {
            0L
        }
    } else 0L

    fun getBufferedPercentage() = mBufferedPercent

    /**
     * Unlike most controls this has no state check and may create a player; an
     * IllegalStateException is swallowed without moving to ERROR.
     */
    fun setVolume(v1: Float, v2: Float) {
        try {
            getMediaPlayer().setVolume(v1, v2)
        } catch (e: IllegalStateException) {
        }

    }

    /**
     * Ignored below Android M; otherwise the current PlaybackParams are copied with the new speed,
     * and any exception moves the engine to ERROR.
     */
    fun setSpeed(speed: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getMediaPlayer().playbackParams = getMediaPlayer().playbackParams
                    .setSpeed(speed)
            } catch (e: Exception) {
                onError()
            }

        }
    }

    /**
     * Reports 1 below Android M or when reading fails, the failure also moving the state to ERROR.
     */
    fun getSpeed(): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return getMediaPlayer().playbackParams.speed
            } catch (e: Exception) {
                onError()
            }

        }
        return 1f
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    fun addOnPlayerEventListener(listener: OnPlayerEventListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(
            listener
        )
    }

    fun removeOnPlayerEventListener(listener: OnPlayerEventListener?) {
        if (listener != null) listeners.remove(listener)
        Log.d("PlayEngine2", "----->  removeOnPlayerEventListener() called : listener = ${listeners.size}")
    }


    private fun setPlayState(state: Int) {
        mCurrentPlayState = state
    }

    /**
     * In ERROR, start() does nothing, so recovery goes through replay(), or through release()
     * followed by a new source and start().
     */
    private fun onError() {
        setPlayState(STATE_ERROR)
        listeners.forEach { l ->
            l?.onPlayerError()
        }

    }

    /**
     * Clearing the position makes a later replay(false) start from the beginning too; in
     * PLAYBACK_COMPLETED start() does nothing, so playing again needs replay().
     */
    private fun onCompletion() {
        mCurrentPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
        listeners.forEach { l ->
            l?.onPlayerCompletion()
        }
        if (isRequestAudioFocus) {
            getAudioFocusManager().abandonAudioFocus()
        }
    }

    /**
     * Buffering start, buffering end and rendering start map to BUFFERING, BUFFERED and PLAYING;
     * other codes leave the state alone and are only forwarded.
     */
    private fun onInfo(what: Int, extra: Int) {
        when (what) {
            MEDIA_INFO_BUFFERING_START -> setPlayState(STATE_BUFFERING)
            MEDIA_INFO_BUFFERING_END -> setPlayState(STATE_BUFFERED)
            MEDIA_INFO_VIDEO_RENDERING_START -> setPlayState(STATE_PLAYING)
        }
        Log.d("ComicPlayerActivity", "onInfo: ")
        listeners.forEach { l ->
            l?.onPlayerInfo(what, extra)
        }
    }


    /**
     * Seeks only for positions above zero; the seek works here because PREPARED counts as a
     * playback state.
     */
    private fun onPrepared() {
        setPlayState(STATE_PREPARED)
        listeners.forEach { l ->
            l?.onPlayerPrepared()
        }
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    /**
     * With reset true the current player is reused through MediaPlayer.reset; with false
     * startToPlay has already built a fresh one. Prepare is skipped when no source is set or
     * setting it failed.
     */
    private fun startPrepare(reset: Boolean) {
        if (reset) {
            innerReset()
            setOptions()
        }
        if (prepareDataSource()) {
            innerPrepareAsync()
        }
    }

    /**
     * State becomes PREPARING first, so a failure inside innerSetDataSource, which calls onError,
     * shows as ERROR and the method returns false. With a null descriptor and an empty URL it
     * returns false and leaves the state unchanged.
     */
    private fun prepareDataSource(): Boolean {
        Log.d("PlayEngine2", "----->  prepareDataSource :$mUrl")
        return when {
            mAssetFileDescriptor != null -> {
                setPlayState(STATE_PREPARING)
                innerSetDataSource(mAssetFileDescriptor!!)
                mCurrentPlayState != STATE_ERROR
            }
            !TextUtils.isEmpty(mUrl) -> {
                setPlayState(STATE_PREPARING)
                innerSetDataSource(mUrl, mHeaders)
                mCurrentPlayState != STATE_ERROR
            }
            else -> false
        }
    }

    /**
     * Volume returns to 1 on both channels, so a replay undoes any earlier setVolume.
     */
    private fun innerReset() {
        getMediaPlayer().reset()
        getMediaPlayer().setSurface(null)
        getMediaPlayer().setDisplay(null)
        getMediaPlayer().setVolume(1f, 1f)
    }

    /**
     * Detaches every callback before releasing, so late events from this instance are not routed
     * into the engine.
     */
    private fun innerRelease() {
        mediaPlayer?.let {
            it.setOnErrorListener(null)
            it.setOnCompletionListener(null)
            it.setOnInfoListener(null)
            it.setOnBufferingUpdateListener(null)
            it.setOnPreparedListener(null)
            it.setOnVideoSizeChangedListener(null)
            it.release()
        }
        mediaPlayer = null
    }

    /**
     * mIsPreparing is raised before the call so the rendering-start filter applies to this
     * prepare.
     */
    private fun innerPrepareAsync() {
        try {
            mIsPreparing = true
            getMediaPlayer().prepareAsync()
        } catch (e: IllegalStateException) {
            onError()
        }

    }

    /**
     * Any exception goes to onError, which prepareDataSource detects through the ERROR state.
     */
    private fun innerSetDataSource(path: String?, headers: Map<String, String>) {
        try {
            getMediaPlayer().setDataSource(AppUtil.getApp(), Uri.parse(path), headers)
        } catch (e: Exception) {
            onError()
        }
    }

    /**
     * Plays only the descriptor's range, length bytes from startOffset; the descriptor stays open
     * until release().
     */
    private fun innerSetDataSource(fd: AssetFileDescriptor) {
        try {
            getMediaPlayer().setDataSource(
                fd.fileDescriptor,
                fd.startOffset,
                fd.length
            )
        } catch (e: Exception) {
            onError()
        }
    }

    /**
     * Discards any old player and builds a new one with callbacks attached before preparing from
     * the stored source.
     */
    private fun startToPlay(): Boolean {
        innerRelease()
        initMediaPlayer()
        startPrepare(false)
        return true
    }

    private fun startInPlaybackState() {
        innerStart()
        setPlayState(STATE_PLAYING)
    }

    private fun innerStart() {
        try {
            getMediaPlayer().start()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    private fun innerPause() {
        try {
            getMediaPlayer().pause()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    private fun innerIsPlaying(): Boolean {
        return try {
            getMediaPlayer().isPlaying
        } catch (e: IllegalStateException) {
            false
        }
    }

    private fun isInIdleState() = mCurrentPlayState == STATE_IDLE

    private fun isInStartAbortState() = mCurrentPlayState == STATE_START_ABORT

    /**
     * Written as exclusions, so PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED pass, and any
     * new state constant passes unless it is added here.
     */
    private fun isInPlaybackState(): Boolean {
        return (mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT && mCurrentPlayState != STATE_PLAYBACK_COMPLETED)
    }

    private fun setOptions() {
    }

    /**
     * onPlayerInfo receives the player's info codes and also WHAT_START and WHAT_RELEASE from
     * start() and release().
     */
    interface OnPlayerEventListener {


        fun onPlayerCompletion()

        fun onPlayerError()

        fun onPlayerInfo(what: Int, extra: Int)

        fun onPlayerPrepared()
    }

    companion object {


        /**
         * Only PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED pass isInPlaybackState.
         */
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6

        /**
         * 缓冲结束
         */
        const val STATE_BUFFERED = 7

        /**
         * Set by stop(); start() treats it like IDLE and rebuilds the player.
         */
        const val STATE_START_ABORT = 8

        /**
         * 开始播放
         */
        const val WHAT_START = 17

        /**
         * 播放器释放
         */
        const val WHAT_RELEASE = 0


        /**
         * Compared against the what code from the info listener and in onInfo.
         */
        const val MEDIA_INFO_BUFFERING_START = 701
        const val MEDIA_INFO_BUFFERING_END = 702
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3

        /**
         * One engine per process, created on first access under a lock; the private constructor
         * keeps this the only instance.
         */
        val INSTANCE: PlayEngine2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PlayEngine2()
        }


    }

}
