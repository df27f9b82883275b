package com.kx.android.lib.musicplayer.playback

/**
 * Playback position of the service's player, in milliseconds.
 */
interface PlayProgressListener {
    fun onProgressUpdate(position: Long, duration: Long)
}
