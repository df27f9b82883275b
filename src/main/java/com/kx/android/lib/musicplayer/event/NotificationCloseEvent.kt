package com.kx.android.lib.musicplayer.event

/**
 * Posted by MusicPlayerService when playback is stopped and the player closed.
 */
class NotificationCloseEvent
