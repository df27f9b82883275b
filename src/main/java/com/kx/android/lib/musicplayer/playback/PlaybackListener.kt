/*
 * Declares callbacks through which a player reports progress, play and loading state, errors,
 * completion, buffering and preparation to a listener.
 */
package com.kx.android.lib.musicplayer.playback

import android.media.MediaPlayer

interface PlaybackListener {
    fun onPlaybackProgress(position: Long, duration: Long, buffering: Long)
    fun onPlayerStateChanged(isPlaying: Boolean)
    fun onLoading(isLoading: Boolean)
    fun onError()
    fun onCompletionNext()
    fun onCompletionEnd()
    fun onBufferingUpdate(mp: MediaPlayer?, percent: Int)
    fun onPrepared()
}
