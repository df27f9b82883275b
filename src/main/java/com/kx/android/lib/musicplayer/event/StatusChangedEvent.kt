package com.kx.android.lib.musicplayer.event

/**
 * Posted by MusicPlayerService when playback starts or stops; percent is the buffered part.
 */
class StatusChangedEvent(val isPlaying: Boolean, val percent: Number)
