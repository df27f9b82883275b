/*
 * Plays one background audio stream through a single shared, lazily created MediaPlayer, and
 * tracks its own play state in mCurrentPlayState, which decides which public calls take effect.
 * start() from idle or start-abort builds a fresh player, sets the asset descriptor or URL as data
 * source and prepares asynchronously. The prepared callback then restores the saved position,
 * starts playback and reapplies the volume. pause(), resume(), seekTo() and the getters act only
 * in playback states. Errors, completion and info events from the player set the state and are
 * forwarded to every registered BGMEventListener, while release() tears the player down and
 * replay() resets and re-prepares it.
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
 * The private constructor means the engine is reached only through INSTANCE, so all callers share
 * one player, one state and one listener list.
 */
class BGMEngine private constructor() {
    /**
     * Kept free of nulls and duplicates by addOnPlayerEventListener and iterated in insertion
     * order for every callback.
     */
    private val listeners = mutableListOf<BGMEventListener>()
    /**
     * Null until getMediaPlayer() first runs and again after innerRelease(), so the next access
     * builds a new player.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioFocusManager: AudioFocusManager? = null
    /**
     * True from prepareAsync() until the first video-rendering-start info event, so that event
     * reaches onInfo only once per prepare.
     */
    private var mIsPreparing = false
    /**
     * When non-null it is used as the data source ahead of mUrl, and release() closes it.
     */
    private var mAssetFileDescriptor: AssetFileDescriptor? = null
    private var mUrl: String? = null
    private var mHeaders: MutableMap<String, String> = mutableMapOf()

    /**
     * Read only by setOptions(), so a change applies when the next player is built or replay()
     * resets the current one, not during playback.
     */
    var isLooping = true
    var volume = 1.0f

    private var mCurrentPlayState = STATE_IDLE

    /**
     * Last percent from the buffering callback; release() and replay() do not reset it.
     */
    private var mBufferedPercent = 0

    /**
     * Resume position in ms. It is refreshed only when getCurrentPosition() runs, zeroed on
     * completion, release and replay(true), and sought to after the next prepare when above zero.
     * For example, a last read of 42000 followed by replay(false) restarts at 42000 ms.
     */
    private var mCurrentPosition: Long = 0

    /**
     * Double-checked creation under the engine lock. initMediaPlayer() assigns the field before
     * calling setOptions(), so that nested getMediaPlayer() call finds a player and does not
     * recurse.
     */
    private fun getMediaPlayer(): MediaPlayer {
        if (mediaPlayer == null) {
            synchronized(this) {
                if (mediaPlayer == null) {
                    mediaPlayer = initMediaPlayer()
                }
            }
        }
        return mediaPlayer!!
    }

    /**
     * Creates the focus manager with the application context on first use; release() sets it back
     * to null, so a later request builds a new one.
     */
    private fun getAudioFocusManager(): AudioFocusManager {
        synchronized(this) {
           audioFocusManager?: kotlin.run {
                audioFocusManager = AudioFocusManager(AppUtil.getApp())
            }
        }
        return audioFocusManager!!
    }

    /**
     * Always replaces any existing player: innerRelease() detaches and frees the old one, then the
     * new player gets looping, volume, the music content type and all five callbacks.
     */
    private fun initMediaPlayer(): MediaPlayer {
        innerRelease()
        mediaPlayer = MediaPlayer()
        setOptions()
        mediaPlayer?.apply {
            setAudioAttributes(
                //媒体
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )

            setOnErrorListener(onErrorListener)
            setOnCompletionListener(onCompletionListener)
            setOnInfoListener(onInfoListener)
            setOnBufferingUpdateListener(onBufferingUpdateListener)
            setOnPreparedListener(onPreparedListener)

        }
        return mediaPlayer ?: MediaPlayer()
    }

    /**
     * Returning true marks the error as handled, which under MediaPlayer's contract keeps the
     * completion callback from firing after an error.
     */
    private val onErrorListener =
        MediaPlayer.OnErrorListener { mp, what, extra ->
            onError()
            true
        }

    private val onCompletionListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { mp -> onCompletion() }

    /**
     * Every info event is claimed; the render-start code is forwarded only while mIsPreparing is
     * set, all other codes always.
     */
    private val onInfoListener: MediaPlayer.OnInfoListener =
        MediaPlayer.OnInfoListener { mp, what, extra ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (mIsPreparing) {
                    onInfo(what, extra)
                    mIsPreparing = false
                }
            } else {
                onInfo(what, extra)
            }
            true
        }

    private val onBufferingUpdateListener: MediaPlayer.OnBufferingUpdateListener =
        MediaPlayer.OnBufferingUpdateListener { mp, percent -> mBufferedPercent = percent }

    /**
     * Order matters: onPrepared() sets STATE_PREPARED and seeks to the saved position before
     * innerStart(), so playback begins there. The volume is reapplied afterwards, and the state is
     * left at STATE_PREPARED rather than STATE_PLAYING.
     */
    private val onPreparedListener: MediaPlayer.OnPreparedListener = MediaPlayer.OnPreparedListener { mp ->
            onPrepared()
            innerStart()
            getMediaPlayer().setVolume(volume, volume)
        }

    /**
     * 在空闲或中止状态下开始播放
     *
     * @return 总是返回true
     */
    private fun startToPlay(): Boolean {
        // No reset is needed before preparing because initMediaPlayer() has just built a fresh
        // player.
        initMediaPlayer() //初始化MediaPlayer
        startPrepare(false) //开始预加载
        return true
    }

    private fun startInPlaybackState() {
        //音频在暂停等可播放状态下，调用start()方法后重新开始播放
        innerStart()
        setPlayState(STATE_PLAYING)
    }

    /**
     * innerStart, innerPause and innerPrepareAsync turn an IllegalStateException from the player
     * into onError(), which moves the engine to STATE_ERROR instead of throwing to the caller.
     */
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

    /**
     * Reports false instead of throwing when the player's state does not allow the isPlaying
     * query.
     */
    private fun innerIsPlaying(): Boolean {
        return try {
            getMediaPlayer().isPlaying
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * With reset false the caller must supply a fresh player; with reset true the current player
     * is reset and looping and volume are reapplied. When neither a descriptor nor a non-empty URL
     * is set, nothing happens and the state is unchanged.
     */
    private fun startPrepare(reset: Boolean) {
        if (reset) {
            innerReset()
            setOptions()
        }
        if (prepareDataSource()) {
            setPlayState(STATE_PREPARING)
            innerPrepareAsync()
        }
    }

    private fun prepareDataSource(): Boolean {
        Log.d(TAG, "----->  prepareDataSource :"+mUrl)
        return if (mAssetFileDescriptor != null) {
            innerSetDataSource(mAssetFileDescriptor!!)
            true
        } else if (!TextUtils.isEmpty(mUrl)) {
            innerSetDataSource(mUrl!!, mHeaders)
            true
        } else {
            false
        }
    }

    /**
     * Returns the player to its uninitialized state so a new data source can be set;
     * startPrepare() then overwrites the 1f volume through setOptions().
     */
    private fun innerReset() {
        getMediaPlayer().reset()
        getMediaPlayer().setSurface(null)
        getMediaPlayer().setDisplay(null)
        getMediaPlayer().setVolume(1f, 1f)
    }

    /**
     * Callbacks are cleared before release() so the released player cannot call back into this
     * engine.
     */
    private fun innerRelease() {
        mediaPlayer?.apply {
            setOnErrorListener(null)
            setOnCompletionListener(null)
            setOnInfoListener(null)
            setOnBufferingUpdateListener(null)
            setOnPreparedListener(null)
            setOnVideoSizeChangedListener(null)
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    private fun innerPrepareAsync() {
        try {
            // Set before prepareAsync() so the info listener recognises a render-start event
            // during preparation.
            mIsPreparing = true
            getMediaPlayer().prepareAsync()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Resolves the URL with the application context and headers; any exception is reported through
     * onError() instead of being thrown.
     */
    private fun innerSetDataSource(path: String, headers: Map<String, String>) {
        try {
            getMediaPlayer().setDataSource(
                AppUtil.getApp(), Uri.parse(path), headers
            )
        } catch (e: Exception) {
            onError()
        }
    }

    private fun innerSetDataSource(fd: AssetFileDescriptor) {
        try {
            getMediaPlayer().setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        } catch (e: Exception) {
            onError()
        }
    }

    private fun setOptions() {
        getMediaPlayer().isLooping = isLooping
        getMediaPlayer().setVolume(volume, volume)
    }

    /**
     * A null URL is stored as empty, which prepareDataSource() treats as having no source.
     */
    fun setUrl(url: String?) {
        mUrl = url ?: ""
    }

    fun getUrl(): String {
        return mUrl ?: ""
    }

    val currentPlayState: Int
        get() = mCurrentPlayState

    /**
     * 开始播放
     */
    fun start() {
        // WHAT_START reaches listeners before the state check, so they see it even when start()
        // ends up doing nothing.
        for (listener in listeners) {
            listener?.onBGMInfo(WHAT_START, 0)
        }
        var success = false
        // Idle and start-abort need a new player and a prepare, while playback states only restart
        // the player. From STATE_PREPARING, STATE_ERROR or STATE_PLAYBACK_COMPLETED neither branch
        // runs, so replay() is the way to play again.
        if (isInIdleState() || isInStartAbortState()) {
            success = startToPlay() //初始化MediaPlayer
        } else if (isInPlaybackState()) {
            startInPlaybackState() //从pause转到start
            success = true
        }
        if (isRequestAudioFocus && success) {
            getAudioFocusManager().requestAudioFocus()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // Acts only when the engine is in a playback state and the player is actually running, so
        // repeated calls do nothing.
        if (isInPlaybackState()) {
            if (innerIsPlaying()) {
                innerPause()
                setPlayState(STATE_PAUSED)
                if (isRequestAudioFocus) {
                    getAudioFocusManager().abandonAudioFocus()
                }
            }
        }
    }

    /**
     * 暂停后重新播放
     */
    fun resume() {
        // Mirror of pause(): restarts only a player that is in a playback state but not running.
        if (isInPlaybackState()) {
            if (!innerIsPlaying()) {
                innerStart()
                setPlayState(STATE_PLAYING)
                if (isRequestAudioFocus) {
                    getAudioFocusManager().requestAudioFocus()
                }
            }
        }
    }

    fun release() {
        // WHAT_RELEASE is sent before teardown, even when the engine is already idle.
        for (listener in listeners) {
            listener?.onBGMInfo(WHAT_RELEASE, 0)
        }
        // Teardown is skipped when idle, but mUrl is cleared in every case.
        if (!isInIdleState()) {
            innerRelease()
            mediaPlayer = null
            mAssetFileDescriptor?.let {
                try {
                    it.close()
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
        mUrl = ""
    }

    /**
     * 重新播放，播放前需要重新设置播放链接{url}
     */
    fun replay(resetPosition: Boolean) {
        // Reuses the current player, creating one if none exists, and re-prepares it from any
        // state; with resetPosition false, playback resumes at the position last read by
        // getCurrentPosition().
        if (resetPosition) {
            mCurrentPosition = 0
        }
        startPrepare(true)
    }
    /**
     * 停止播放
     */
    fun stop() {
        // The play state moves to start-abort, so start() builds and prepares a new player.
        try {
            getMediaPlayer().stop()
            setPlayState(STATE_START_ABORT)
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * 跳转到指定播放位置
     */
    fun seekTo(time: Long) {
        try {
            // Seeks are ignored outside playback states. SEEK_CLOSEST moves to the exact position
            // rather than the nearest sync frame.
            if (isInPlaybackState()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getMediaPlayer().seekTo(time, MediaPlayer.SEEK_CLOSEST)
                } else {
                    // Below API 26 the Long is narrowed with toInt(), so only positions up to
                    // Int.MAX_VALUE ms survive intact.
                    getMediaPlayer().seekTo(time.toInt())
                }
            }
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    fun isPlaying(): Boolean {
        return isInPlaybackState() && innerIsPlaying()
    }

    /**
     * Stores the value in mCurrentPosition, which replay(false) seeks back to. Outside playback
     * states, or on an IllegalStateException, it returns 0 and leaves the stored value untouched.
     */
    fun getCurrentPosition(): Long {
        if (isInPlaybackState()) {
            return try {
                mCurrentPosition = getMediaPlayer().currentPosition.toLong()
                mCurrentPosition
            } catch (e: IllegalStateException) {
                0
            }
        }
        return 0
    }


    /**
     * Returns 0 while preparing, after completion or error, and when the player rejects the call.
     */
    fun getDuration(): Long {
        return if (isInPlaybackState()) {
            try {
                getMediaPlayer().duration.toLong()
            } catch (e: IllegalStateException) {
                0
            }
        } else {
            0
        }
    }

    /**
     * Returns the last stored percent, even outside playback states.
     */
    fun getBufferedPercentage(): Int {
        return mBufferedPercent
    }

    /**
     * Changes only the live player and leaves the volume field as it was, so the next prepare
     * replaces these levels.
     */
    fun setVolume(left: Float, right: Float) {
        try {
            getMediaPlayer().setVolume(left, right)
        } catch (ignore: IllegalStateException) {
        }
    }

    /**
     * 设置1.0f是正常倍速。
     *
     * 如0.75f是1.0f的3/4速，
     * 默认1.0f正常播放速度
     * 仅在Android 6.0以上生效
     *
     */
    fun setSpeed(speed: Float) {
        // Ignored below API 23; a failure sets STATE_ERROR through onError().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getMediaPlayer().playbackParams = getMediaPlayer().playbackParams.setSpeed(speed)
            } catch (e: Exception) {
                onError()
            }
        }
    }

    /**
     * Falls back to 1f below API 23 or when reading fails; a failed read also moves the engine to
     * STATE_ERROR.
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
     * Null and already-registered listeners are ignored, so each listener is notified once per
     * event.
     */
    fun addOnPlayerEventListener(listener: BGMEventListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnPlayerEventListener(listener: BGMEventListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
        Log.d(TAG, "----->  removeOnPlayerEventListener() called : listener = ${listeners.size}")
    }

    /**
     * STATE_ERROR lies outside the playback states, so start(), pause(), resume() and seekTo() do
     * nothing until release() or replay() runs.
     */
    private fun onError() {
        setPlayState(STATE_ERROR)
        for (listener in listeners) {
            listener?.onBGMError()
        }
    }

    /**
     * The position is zeroed before listeners run, so a replay(false) issued from this callback
     * starts from the beginning.
     */
    private fun onCompletion() {
        mCurrentPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
        for (listener in listeners) {
            listener?.onBGMCompletion()
        }
    }

    /**
     * Only the three mapped codes change the state, but every code is forwarded unchanged to
     * listeners.
     */
    private fun onInfo(what: Int, extra: Int) {
        when (what) {
            MEDIA_INFO_BUFFERING_START -> setPlayState(STATE_BUFFERING)
            MEDIA_INFO_BUFFERING_END -> setPlayState(STATE_BUFFERED)
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> setPlayState(STATE_PLAYING)
        }
        Log.d("ComicPlayerActivity", "onInfo: ")
        for (listener in listeners) {
            listener?.onBGMInfo(what, extra)
        }
    }

    /**
     * Listeners are told while the state is still STATE_PREPARING, so getDuration() or isPlaying()
     * inside onBGMPrepared returns 0 or false. The seek comes after the state change because
     * seekTo() ignores non-playback states.
     */
    private fun onPrepared() {
        for (l in listeners) {
            l?.onBGMPrepared()
        }
        setPlayState(STATE_PREPARED)
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    private fun isInIdleState(): Boolean {
        return mCurrentPlayState == STATE_IDLE
    }

    private fun isInStartAbortState(): Boolean {
        return mCurrentPlayState == STATE_START_ABORT
    }

    /**
     * True for STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_BUFFERING and STATE_BUFFERED.
     */
    private fun isInPlaybackState(): Boolean {
        return (mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED)
    }

    private fun setPlayState(playState: Int) {
        mCurrentPlayState = playState
    }

    /**
     * Gates every request and abandon call on the audio focus manager.
     */
    private var isRequestAudioFocus = false

    companion object {

        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7

        /**
         * Entered only by stop(); start() treats it like STATE_IDLE and rebuilds the player.
         */
        const val STATE_START_ABORT = 8

        const val MEDIA_INFO_BUFFERING_START = MediaPlayer.MEDIA_INFO_BUFFERING_START
        const val MEDIA_INFO_BUFFERING_END = MediaPlayer.MEDIA_INFO_BUFFERING_END
        const val MEDIA_INFO_VIDEO_RENDERING_START =
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START


        /**
         * 开始播放音频
         */
        const val WHAT_START = 0x11


        /**
         * 释放音频
         */
        const val WHAT_RELEASE = 0x00

        private const val TAG = "BGMEngine"

        /**
         * Synchronized lazy creation yields the single shared engine.
         */
        val INSTANCE: BGMEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BGMEngine() }
    }

    interface BGMEventListener {
        fun onBGMPrepared()
        fun onBGMCompletion()
        fun onBGMError()
        /**
         * Carries both MediaPlayer info codes and this engine's WHAT_START and WHAT_RELEASE, so
         * implementations must tell them apart by value.
         */
        fun onBGMInfo(what: Int, extra: Int)
    }
}
