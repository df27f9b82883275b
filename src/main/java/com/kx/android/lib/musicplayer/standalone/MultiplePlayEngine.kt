/*
 * Wraps one Android MediaPlayer behind its own integer play state and plays either an
 * AssetFileDescriptor or a URL with headers. start() rebuilds the player, sets the data source and
 * prepares it asynchronously. The MediaPlayer callbacks then move mCurrentPlayState and pass each
 * event to the registered listeners. In the prepared callback the engine seeks back to any saved
 * position and may auto-start. Public controls check the state before acting, so the URL must be
 * set before start(), and release() clears it again.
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

class MultiplePlayEngine {

    /**
     * Applied to the player by setOptions and again in the prepared callback, so a change only
     * takes effect on the next create, reset or prepare.
     */
    var volume = 1f
    /**
     * Only applied in setOptions, so changing it mid-playback has no effect until the player is
     * rebuilt or reset.
     */
    var isLooping = false
    /**
     * When true, the prepared callback starts playback at once but leaves the state at
     * STATE_PREPARED.
     */
    var isAutoPlay = false
    /**
     * Gates every request and abandon of audio focus in start, pause, resume, release and
     * onCompletion.
     */
    var isRequestAudioFocus = false

    /**
     * Stays null until mediaPlayerProxy or initMediaPlayer creates it; innerRelease sets it back
     * to null.
     */
    private var mediaPlayer:MediaPlayer?=null

    /**当前的播放位置*/
    private var mCurrentPosition = 0L
    /**
     * Lets resume() do its one-time first start from STATE_PREPARED; innerRelease clears it.
     */
    private var isAlreadyPlayFlag = false
    /**是否在准备 */
    private var mIsPreparing = false // 是否正在准备播放

    /**
     * Never stored as null: setUrl maps null to "" and release() resets it to "", which
     * prepareDataSource treats as no source.
     */
    private var mUrl: String? = null
    private var mHeaders: MutableMap<String, String>? = null
    /**buffered percent of mediaPlayer when using url*/
    /**更新buffering*/
    private var mBufferedPercent = 0
    /**独立播放的文件，如打开的asset*/
    private var mAssetFileDescriptor:AssetFileDescriptor?=null

    /**
     * Holds one of the STATE_* constants and is written only through setPlayState.
     */
    private var mCurrentPlayState = STATE_IDLE

    private var audioFocusManager:AudioFocusManager? = null

    /**
     * addOnPlayerEventListener rejects null and duplicates, and events are delivered in the order
     * listeners were added.
     */
    private val listeners = ArrayList<OnPlayerEventListener?>()

    interface OnPlayerEventListener {
        fun onPlayerPrepared(player: MultiplePlayEngine)
        fun onPlayerError(player: MultiplePlayEngine)
        fun onPlayerInfo(player: MultiplePlayEngine, what: Int, extra: Int = 0)
        fun onPlayerCompletion(player: MultiplePlayEngine)
    }


    init {
        mHeaders = LinkedHashMap()
    }

    /**
     * Creates the player on first use with a double check under a lock on this, so any internal
     * call made after release silently builds a fresh, fully wired player.
     */
    private val mediaPlayerProxy:MediaPlayer?
        get(){
            if (mediaPlayer==null){
                synchronized(this){
                    if (mediaPlayer==null){
                        mediaPlayer = initMediaPlayer()
                    }
                }
            }
            return mediaPlayer
        }

    /**
     * Built lazily under the same lock and never left null on return, which is why callers use !!;
     * release() drops it so a new one is built next time.
     */
    private fun getAudioFocusManager(): AudioFocusManager? {
        synchronized(this) {
            if (audioFocusManager == null) {
                audioFocusManager = AudioFocusManager(AppUtil.getApp())
            }
            return audioFocusManager
        }
    }


    /**
     * Assigns the field before setOptions because setOptions reads through mediaPlayerProxy;
     * otherwise it would create a second player instead of configuring this one.
     */
    private fun initMediaPlayer():MediaPlayer {
        mediaPlayer = MediaPlayer()
        setOptions()
        mediaPlayer?.let {
            it.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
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
     * Throws away the old player, wires up a new one and prepares it without a reset; it always
     * returns true, so start() treats this path as a real start.
     */
    private fun startToPlay(): Boolean {
        mediaPlayer?.release()
        initMediaPlayer()
        startPrepare(false)
        return true
    }

    /** 播放 */
    private fun startInPlaybackState() {
        innerStart()
        setPlayState(STATE_PLAYING)
    }

    /**
     * An IllegalStateException is turned into onError, which sets STATE_ERROR and notifies
     * listeners.
     */
    private fun innerStart() {
        try {
            mediaPlayerProxy?.start()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    private fun innerPause() {
        try {
            mediaPlayerProxy?.pause()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Reports false when there is no player or the call is illegal, without raising an error
     * event.
     */
    private fun innerIsPlaying():Boolean {
        try {
            return mediaPlayerProxy?.isPlaying?:false
        } catch (e: IllegalStateException) {
            return false
        }
    }


    /**
     * With reset true (replay), the existing player is reset and its options reapplied; with reset
     * false the caller has just built a fresh player. The state becomes PREPARING only if a data
     * source exists, otherwise nothing changes.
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

    /**
     * The asset descriptor takes priority: if both it and a URL are present, the URL is ignored.
     */
    private fun prepareDataSource(): Boolean {
        Log.d(TAG, "----->  prepareDataSource :$mUrl")
        when {
            mAssetFileDescriptor != null -> {
                innerSetDataSource(mAssetFileDescriptor!!)
                return true
            }
            !TextUtils.isEmpty(mUrl) -> {
                innerSetDataSource(mUrl, mHeaders)
                return true
            }
            else -> return false
        }
    }

    /**
     * Reset forces volume to 1,1, which is why startPrepare calls setOptions afterwards to restore
     * the configured volume.
     */
    private fun innerReset() {
        mediaPlayerProxy?.let {
            it.reset()
            it.setSurface(null)
            it.setDisplay(null)
            it.setVolume(1f, 1f)
        }

    }

    /**
     * Listeners are detached before release so no callback from the dead instance can reach this
     * engine.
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
        isAlreadyPlayFlag = false
        mediaPlayer = null
    }

    private fun innerPrepareAsync() {
        try {
            // Set before prepareAsync so the info listener forwards only the first rendering-start
            // event of each prepare.
            mIsPreparing = true
            mediaPlayerProxy?.prepareAsync()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /**
     * Parses the URL with Uri.parse and hands the headers over together with it; any exception
     * becomes an error event.
     */
    private fun innerSetDataSource(path: String?, headers: Map<String, String>?) {
        try {
            mediaPlayerProxy?.setDataSource(AppUtil.getApp(), Uri.parse(path), headers)
        } catch (e: Exception) {
            onError()
        }
    }

    /**
     * Passes the descriptor's start offset and length, so only that slice of the underlying file
     * is played.
     */
    private fun innerSetDataSource(fd:AssetFileDescriptor){
        try {
            mediaPlayerProxy?.setDataSource(fd.fileDescriptor,fd.startOffset,fd.length)
        }catch (e:Exception){
            onError()
        }
    }

    private fun setOptions() {
        mediaPlayerProxy?.let {
            it.isLooping = isLooping
            it.setVolume(volume, volume)
        }

    }


    /**
     * Setting this to true skips resume()'s first-start branch.
     */
    var isAlreadyPlay:Boolean
    get() = isAlreadyPlayFlag
    set(value) {
        isAlreadyPlayFlag = value
    }

    fun setUrl(url:String?){
        mUrl = url ?: ""
    }

    fun getUrl() = mUrl?: ""

    val currentPlayState get() = mCurrentPlayState


    fun isPlaying(): Boolean {
        // Both sides must agree: in STATE_PAUSED the state counts as playback, but the MediaPlayer
        // is not playing, so the result is false.
        return isInPlaybackState && innerIsPlaying()
    }

    // 播放器控制
    /** 开始或者继续播放 */
    fun start() {
        var byUser = false
        // IDLE or START_ABORT leads to a full rebuild and async prepare, while PREPARED, PLAYING,
        // PAUSED, BUFFERING and BUFFERED start directly. ERROR, PREPARING and PLAYBACK_COMPLETED
        // do nothing and request no focus, so after completion replay() is needed.
        if (isInIdleState || isInStartAbortState) {
            byUser = startToPlay()
        } else if (isInPlaybackState) {
            startInPlaybackState()
            byUser = true
        }
        if (isRequestAudioFocus && byUser) {
            getAudioFocusManager()!!.requestAudioFocus()
        }
    }

    fun pause(){
        // Acts only while actually playing, so a second pause neither changes state nor abandons
        // focus again.
        if (isInPlaybackState && innerIsPlaying()) {
            innerPause()
            setPlayState(STATE_PAUSED)
            if (isRequestAudioFocus) {
                getAudioFocusManager()!!.abandonAudioFocus()
            }
        }
    }

    fun resume(){
        // First resume after a prepare without auto-play: it starts the player but leaves the
        // state at PREPARED and requests no audio focus.
        if (mCurrentPlayState == STATE_PREPARED && !isAlreadyPlayFlag){
            isAlreadyPlayFlag = true
            innerStart()
            return
        }
        if (isInPlaybackState && !innerIsPlaying()) {
            innerStart()
            setPlayState(STATE_PLAYING)
            if (isRequestAudioFocus) {
                getAudioFocusManager()!!.requestAudioFocus()
            }
        }
    }

    fun release(){
        // Listeners hear WHAT_RELEASE before any teardown, even when the engine is already idle.
        listeners.forEach { l -> l?.onPlayerInfo(this,WHAT_RELEASE,0) }
        // Outside idle, release also closes the asset descriptor, abandons and drops the focus
        // manager, and zeroes the saved position before returning to STATE_IDLE.
        if (!isInIdleState) {
            innerRelease()
            mediaPlayer = null
            mAssetFileDescriptor?.let {
                try {
                    it.close()
                } catch (e:IOException){
                    e.printStackTrace()
                }
            }
            if (isRequestAudioFocus) {
                getAudioFocusManager()!!.abandonAudioFocus()
                audioFocusManager = null
            }
            mCurrentPosition = 0
            setPlayState(STATE_IDLE)
        } else {
            innerRelease()
        }
        // Cleared on both paths, so setUrl must be called again before the next start().
        mUrl = ""
    }

    /**
     * mCurrentPosition only changes when getCurrentPosition is polled. With resetPosition false
     * and a last poll of 30000, the prepare ends with seekTo(30000).
     */
    fun replay(resetPosition: Boolean) {
        if (resetPosition) {
            mCurrentPosition = 0
        }
        startPrepare(true)
    }

    /**
     * Does not change mCurrentPlayState, so the engine state still reflects whatever it was before
     * the stop.
     */
    fun stop() {
        try {
            mediaPlayerProxy?.stop()
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    fun seekTo(time: Long) {
        try {
            // Seeking happens only in a playback state. Below API 26 the position is truncated to
            // Int, and the seek is not guaranteed to land on the exact requested time.
            if (isInPlaybackState) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayerProxy?.seekTo(time, MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayerProxy?.seekTo(time.toInt())
                }
            }
        } catch (e: IllegalStateException) {
            onError()
        }
    }

    /** Return the current playback position, in milliseconds */
    fun getCurrentPosition(): Long {
        if (isInPlaybackState) {
            try {
                mCurrentPosition = mediaPlayerProxy?.currentPosition?.toLong()?:0L
                return mCurrentPosition
            } catch (e: IllegalStateException) {
                return 0
            }

        }
        return 0
    }

    /** Return the duration of the file, in milliseconds */
    fun getDuration(): Long {
        if (isInPlaybackState) {
            try {
                return mediaPlayerProxy?.duration?.toLong()?:0L
            } catch (e: IllegalStateException) {
                return 0L
            }
        }
        return 0
    }

    /**
     * Last percentage, 0 to 100, from the buffering callback; it is not reset by release or a new
     * prepare.
     */
    fun getBufferedPercentage(): Int {
        return mBufferedPercent
    }


    // 播放器设置
    /**
     * Sets the volume on this player.
     * This API is recommended for balancing the output of audio streams
     * within an application. Unless you are writing an application to
     * control user settings, this API should be used in preference to
     * {@link AudioManager#setStreamVolume(int, int, int)} which
     * acts on the raw device audio volume.
     * @param left Left volume scalar
     * @param right Right volume scalar
     */
    fun setVolume(left:Float,right:Float){
        // Does not update the volume field, so the next setOptions or prepared callback replaces
        // these levels with volume. Illegal-state failures are ignored without an error event.
        try {
            mediaPlayerProxy?.setVolume(left,right)
        }catch (e:IllegalStateException){

        }

    }

    /**
     * Below API 23 the call is ignored; on newer levels a failure raises an error event.
     */
    fun setSpeed(speed: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                mediaPlayerProxy?.let {
                    val playbackParams = it.playbackParams.setSpeed(speed)
                    it.playbackParams  = playbackParams
                }
            } catch (e: Exception) {
                onError()
            }
        }

    }

    /**
     * Returns 1 below API 23 and also after a failure, which first raises an error event.
     */
    fun getSpeed(): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val playbackParams = mediaPlayerProxy!!.playbackParams
                return playbackParams!!.speed
            } catch (e: Exception) {
                onError()
            }

        }
        return 1f
    }


    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~   监听接口 ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    fun addOnPlayerEventListener(listener:OnPlayerEventListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnPlayerEventListener(listener:OnPlayerEventListener?) {
        listener?.let { listeners.remove(it) }
        Log.d(TAG, "----->  removeOnPlayerEventListener() called : listener = ${listeners.size}" )
    }


    /**
     * Returning true marks the error as handled, so MediaPlayer does not then call the completion
     * listener.
     */
    private val onErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        onError()
        true
    }

    private val onCompletionListener = object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp:MediaPlayer) {
            this@MultiplePlayEngine.onCompletion()
        }
    }

    private val onInfoListener = object : MediaPlayer.OnInfoListener {
        override fun onInfo(mp:MediaPlayer, what:Int, extra:Int):Boolean {
            // A rendering-start event is forwarded only while a prepare is pending and then clears
            // the flag; every other info code is always forwarded.
            if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                if (mIsPreparing) {
                    this@MultiplePlayEngine.onInfo(what, extra)
                    mIsPreparing = false
                }
            } else {
                this@MultiplePlayEngine.onInfo(what, extra)
            }
            return true
        }

    }

    /**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed over the network.
    */
    private val onBufferingUpdateListener = object : MediaPlayer.OnBufferingUpdateListener {
        override fun onBufferingUpdate(mp:MediaPlayer, percent:Int) {
            // 缓冲区更新的百分比0~100
            this@MultiplePlayEngine.mBufferedPercent = percent
        }
    }


    private val onPreparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp:MediaPlayer) {
            // State and listeners are updated first, then the configured volume is reapplied and,
            // if isAutoPlay is set, playback starts without requesting audio focus.
            this@MultiplePlayEngine.onPrepared()
            this@MultiplePlayEngine.mediaPlayerProxy?.setVolume(volume, volume)
            if (isAutoPlay){
                innerStart()
            }
        }
    }

    private fun onError() {
        setPlayState(STATE_ERROR)
        listeners.forEach { l -> l?.onPlayerError(this) }
    }

    /**
     * The position is zeroed so a replay(false) after completion starts from the beginning.
     */
    private fun onCompletion() {
        mCurrentPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
        listeners.forEach { l -> l?.onPlayerCompletion(this) }
        if (isRequestAudioFocus) {
            getAudioFocusManager()!!.abandonAudioFocus()
        }
    }

    private fun onInfo(what:Int, extra:Int) {
        // Codes 701, 702 and 3 become BUFFERING, BUFFERED and PLAYING; all three still count as
        // playback states. Other codes only reach listeners.
        when (what) {
            MEDIA_INFO_BUFFERING_START -> setPlayState(STATE_BUFFERING)
            MEDIA_INFO_BUFFERING_END -> setPlayState(STATE_BUFFERED)
            MEDIA_INFO_VIDEO_RENDERING_START -> setPlayState(STATE_PLAYING)
        }
        Log.d(TAG, "----->  onInfo() called : what = $what, extra = $extra")
        listeners.forEach { l -> l?.onPlayerInfo(this, what, extra) }
    }

    private fun onPrepared() {
        setPlayState(STATE_PREPARED)
        // The seek runs after the state becomes PREPARED, because seekTo ignores any state that is
        // not a playback state.
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
        listeners?.forEach { l -> l?.onPlayerPrepared(this) }
    }

    /**播放器状态*/
    private val isInIdleState: Boolean
        get() = mCurrentPlayState == STATE_IDLE

    private val isInStartAbortState: Boolean
        get() = mCurrentPlayState == STATE_START_ABORT

    /**
     * True for PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED, and for any value outside the
     * listed exclusions.
     */
    private val isInPlaybackState: Boolean
        get() = (mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED)

    private fun setPlayState(playState:Int) {
        mCurrentPlayState = playState
    }



    companion object {

        private const val TAG = "MultiplePlayEngine"

        /**buffered percent*/
        const val MEDIA_INFO_BUFFERING_START = 701  // buffered开始 之后播放器会停止播放
        const val MEDIA_INFO_BUFFERING_END = 702    // buffered结束 之后播放器会继续播放
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3  // 开始向下渲染帧

        /**播放器状态*/
        const val STATE_ERROR = -1              // 错误
        const val STATE_IDLE = 0                // 等待设置参数
        const val STATE_PREPARING = 1           // 准备播放
        const val STATE_PREPARED = 2            // 播放准备完毕
        const val STATE_PLAYING = 3             // 播放中
        const val STATE_PAUSED = 4              // 暂停播放
        const val STATE_PLAYBACK_COMPLETED = 5  // 完成播放
        const val STATE_BUFFERING = 6           // buffered开始 开始 加载更多数据
        const val STATE_BUFFERED = 7            // buffered结束  准备播放
        const val STATE_START_ABORT = 8         // 调用方法中断播放

        /**
         * Sent through onPlayerInfo, the same channel that carries MediaPlayer info codes.
         */
        const val WHAT_RELEASE = 0

    }

}
