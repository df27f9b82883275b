/*
 * Holds at most one MediaPlayer, together with its path and listener. play tears down whatever is
 * running through stop before it decides whether to start the new path. Completion, error and
 * destroy all go through the same stop. stop captures the listener before clearing the fields, so
 * the callback runs on reset state and may call play again.
 */
package com.kx.android.lib.recorder

import android.media.MediaPlayer
import android.net.Uri
import com.kx.baselibrary.utils.AppUtil

/**
 * Plays one recording for review. Calling play again with the same path while it plays stops it;
 * another path replaces it. Every stop reports onPause once.
 */
object PreviewVoiceEngine {
    /**
     * The flag passed to onPause; its pause argument is true only for FLAG_STOP.
     */
    const val FLAG_STOP = 0
    const val FLAG_COMPLETION = 1
    const val FLAG_ERROR = -1

    interface PlayListener {
        /** @param fromCache the source is a local file */
        fun onStart(fromCache: Boolean)

        /** @param pause stopped by the caller rather than by completion or error */
        fun onPause(flag: Int, pause: Boolean)

        fun onBufferingUpdate(mp: MediaPlayer?, percent: Int)
    }

    private var mediaPlayer: MediaPlayer? = null
    private var playingPath: String? = null
    private var listener: PlayListener? = null

    fun play(path: String?, headers: Map<String, String>?, listener: PlayListener?) {
        // A null or empty path is ignored and current playback continues.
        if (path.isNullOrEmpty()) return
        if (mediaPlayer != null) {
            // The comparison must happen before stop, because stop clears playingPath.
            val samePath = path == playingPath
            stop(FLAG_STOP)
            if (samePath) return
        }
        this.listener = listener
        playingPath = path
        val fromCache = !path.startsWith("http")
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            if (headers == null) {
                player.setDataSource(path)
            } else {
                // With headers, the source is given as a Uri with the app context so the headers
                // go along with the request.
                player.setDataSource(AppUtil.getApp(), Uri.parse(path), headers)
            }
            player.setOnPreparedListener {
                it.start()
                listener?.onStart(fromCache)
            }
            player.setOnCompletionListener { stop(FLAG_COMPLETION) }
            player.setOnErrorListener { _, _, _ ->
                stop(FLAG_ERROR)
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            player.setOnBufferingUpdateListener { mp, percent -> listener?.onBufferingUpdate(mp, percent) }
            // Preparation is asynchronous; onStart arrives later from the prepared listener.
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            // If setting the source fails, the caller immediately gets onPause(FLAG_ERROR, false).
            stop(FLAG_ERROR)
        }
    }

    private fun stop(flag: Int) {
        val current = listener
        mediaPlayer?.run {
            try {
                // stop can throw on a player that is not yet prepared; the exception is swallowed
                // so release still runs.
                stop()
            } catch (ignored: IllegalStateException) {
            }
            release()
        }
        mediaPlayer = null
        playingPath = null
        listener = null
        current?.onPause(flag, flag == FLAG_STOP)
    }

    fun destroy() {
        // stop runs only when something is playing, so no listener hears a stop when nothing was
        // active.
        if (mediaPlayer != null) stop(FLAG_STOP)
    }
}
