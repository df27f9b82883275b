/*
 * Holds the play queue and one MediaPlayer, driven by the binder calls in ServiceStub. play(index)
 * builds a fresh player and prepares it asynchronously; preparation starts playback, completion
 * advances through PlayQueueManager, and errors stop everything. While a player exists, a
 * main-thread runnable reports position and duration every 500 ms once the player is prepared.
 * releasePlayer is where a player is torn down and its state reset, and every path that switches
 * or ends a track goes through it.
 */
package com.kx.android.lib.musicplayer

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.kx.android.lib.musicplayer.bean.Music
import com.kx.android.lib.musicplayer.event.NotificationCloseEvent
import com.kx.android.lib.musicplayer.event.StatusChangedEvent
import com.kx.android.lib.musicplayer.playback.PlayProgressListener
import com.kx.android.lib.musicplayer.playqueue.PlayQueueManager
import com.kx.android.lib.musicplayer.standalone.AudioFocusManager
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the queue with android.media.MediaPlayer. Bound through PlayManager; the binder is
 * IMusicService. State changes go out as EventBus events, the position to PlayProgressListeners.
 */
class MusicPlayerService : Service() {
    companion object {
        private const val PROGRESS_INTERVAL = 500L
        /**
         * Kept in the companion, so listeners are shared by all service instances; the
         * copy-on-write list lets the runnable iterate while listeners are added or removed.
         */
        private val progressListeners = CopyOnWriteArrayList<PlayProgressListener>()

        @JvmStatic
        fun addProgressListener(listener: PlayProgressListener) {
            // Adding the same listener twice has no effect.
            progressListeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeProgressListener(listener: PlayProgressListener) {
            progressListeners.remove(listener)
        }
    }

    private val playQueue: MutableList<Music> = ArrayList()
    /**
     * -1 means nothing is selected; position() and getPlayingMusic then report -1 and null.
     */
    private var playingIndex = -1
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by the prepared callback; duration and position read 0 and seekTo does nothing
     * until then.
     */
    private var isPrepared = false
    private var isPause = false
    private var bufferedPercent = 0
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var audioFocusManager: AudioFocusManager
    private val binder = ServiceStub()

    private val progressRunnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (isPrepared) {
                for (listener in progressListeners) {
                    listener.onProgressUpdate(player.currentPosition.toLong(), player.duration.toLong())
                }
            }
            // Reschedules itself; start and releasePlayer remove pending copies so only one loop
            // runs.
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    override fun onCreate() {
        super.onCreate()
        audioFocusManager = AudioFocusManager(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }

    private fun play(index: Int) {
        if (index !in playQueue.indices) return
        // Each track gets a new MediaPlayer; the previous one is released first, together with its
        // progress loop and audio focus.
        releasePlayer()
        playingIndex = index
        val player = MediaPlayer()
        mediaPlayer = player
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        player.setOnPreparedListener {
            isPrepared = true
            start()
        }
        player.setOnCompletionListener { next(true) }
        // Returning true marks the error as handled, so MediaPlayer skips the completion callback
        // and the queue does not advance.
        player.setOnErrorListener { _, _, _ ->
            stop()
            true
        }
        player.setOnBufferingUpdateListener { _, percent ->
            bufferedPercent = percent
            EventBus.getDefault().post(StatusChangedEvent(isPlaying(), percent))
        }
        try {
            player.setDataSource(playQueue[index].uri)
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            stop()
        }
    }

    private fun start() {
        val player = mediaPlayer ?: return
        // Does nothing before preparation; the prepared callback calls start again.
        if (!isPrepared) return
        audioFocusManager.requestAudioFocus()
        player.start()
        isPause = false
        // Removing before posting keeps a resume from starting a second progress loop.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
        EventBus.getDefault().post(StatusChangedEvent(true, bufferedPercent))
    }

    private fun pause() {
        val player = mediaPlayer ?: return
        if (!isPlaying()) return
        player.pause()
        isPause = true
        audioFocusManager.abandonAudioFocus()
        EventBus.getDefault().post(StatusChangedEvent(false, bufferedPercent))
    }

    private fun playPause() {
        // Checked in order: playing pauses, paused resumes, otherwise the selected track restarts
        // from the beginning, or index 0 when nothing was selected.
        when {
            isPlaying() -> pause()
            isPause -> start()
            else -> play(if (playingIndex < 0) 0 else playingIndex)
        }
    }

    /**
     * @param isAuto the track completed; in sequential mode the queue then ends after its last track
     */
    private fun next(isAuto: Boolean) {
        val position = PlayQueueManager.getNextPosition(isAuto, playQueue.size, playingIndex)
        // A negative position ends playback but leaves playingIndex on the last track, so a later
        // playPause restarts that track.
        if (position < 0) {
            releasePlayer()
            EventBus.getDefault().post(StatusChangedEvent(false, bufferedPercent))
        } else {
            play(position)
        }
    }

    private fun prev() {
        val position = PlayQueueManager.getPreviousPosition(playQueue.size, playingIndex)
        if (position >= 0) play(position)
    }

    private fun stop() {
        releasePlayer()
        EventBus.getDefault().post(StatusChangedEvent(false, 0))
        EventBus.getDefault().post(NotificationCloseEvent())
    }

    private fun releasePlayer() {
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        isPause = false
        bufferedPercent = 0
        audioFocusManager.abandonAudioFocus()
    }

    private fun isPlaying(): Boolean = isPrepared && mediaPlayer?.isPlaying == true

    private inner class ServiceStub : IMusicService.Stub() {
        override fun nextPlay(music: Music?) {
            music ?: return
            // Inserts right after the current track without starting it; with nothing selected
            // (-1) it goes to the front.
            playQueue.add(playingIndex + 1, music)
        }

        override fun playMusic(music: Music?) {
            music ?: return
            playQueue.add(music)
            // Appends and plays the new last entry; a track already queued is added again, not
            // reused.
            play(playQueue.size - 1)
        }

        override fun playPlaylist(list: MutableList<Music>?, index: Int, playlistId: String?) {
            // Released before clearing so the old player stops with the old queue; an index
            // outside the new list plays nothing.
            releasePlayer()
            playQueue.clear()
            list?.let { playQueue.addAll(it) }
            play(index)
        }

        override fun play(index: Int) = this@MusicPlayerService.play(index)

        override fun playPause() = this@MusicPlayerService.playPause()

        override fun pause() = this@MusicPlayerService.pause()

        override fun stop() = this@MusicPlayerService.stop()

        override fun prev() = this@MusicPlayerService.prev()

        /**
         * A user skip passes isAuto false, unlike track completion.
         */
        override fun next() = this@MusicPlayerService.next(false)

        override fun setLoopMode(mode: Int) {
            // Nothing changes when mode already matches the current id; otherwise updatePlayMode
            // is called once.
            if (mode != PlayQueueManager.getPlayModeId()) PlayQueueManager.updatePlayMode()
        }

        override fun seekTo(msec: Int) {
            if (isPrepared) mediaPlayer?.seekTo(msec)
        }

        override fun position(): Int = playingIndex

        override fun getDuration(): Int = if (isPrepared) mediaPlayer?.duration ?: 0 else 0

        override fun getCurrentPosition(): Int = if (isPrepared) mediaPlayer?.currentPosition ?: 0 else 0

        override fun isPlaying(): Boolean = this@MusicPlayerService.isPlaying()

        override fun isPause(): Boolean = this@MusicPlayerService.isPause

        override fun getSongName(): String? = getPlayingMusic()?.title

        override fun getSongArtist(): String? = getPlayingMusic()?.artist

        override fun getPlayingMusic(): Music? = playQueue.getOrNull(playingIndex)

        /**
         * Returns a copy, so changing the returned list leaves the queue untouched.
         */
        override fun getPlayList(): MutableList<Music> = ArrayList(playQueue)

        override fun removeFromQueue(index: Int) {
            if (index !in playQueue.indices) return
            playQueue.removeAt(index)
            // Removing the playing entry stops playback and clears the selection; removing an
            // earlier one shifts the index down, e.g. playing 3, removing 1 leaves the same track
            // playing at index 2.
            when {
                index == playingIndex -> {
                    stop()
                    playingIndex = -1
                }
                index < playingIndex -> playingIndex--
            }
        }

        override fun clearQueue() {
            stop()
            playQueue.clear()
            playingIndex = -1
        }

        override fun AudioSessionId(): Int = mediaPlayer?.audioSessionId ?: 0
    }
}
