package com.kx.android.lib.musicplayer.playqueue

/**
 * Play mode and the choice of the next or previous queue position.
 */
object PlayQueueManager {
    /** 顺序播放 */
    const val PLAY_MODE_SEQUENCE = 0
    /** 单曲循环 */
    const val PLAY_MODE_REPEAT_ONE = 1

    private var playModeId = PLAY_MODE_SEQUENCE

    fun getPlayModeId(): Int = playModeId

    /**
     * Switches to the other mode and returns it.
     */
    fun updatePlayMode(): Int {
        playModeId = if (playModeId == PLAY_MODE_SEQUENCE) PLAY_MODE_REPEAT_ONE else PLAY_MODE_SEQUENCE
        return playModeId
    }

    /**
     * @param isAuto the current track completed by itself (not a tap on next)
     * @return the queue position to play, or -1 to stop
     */
    fun getNextPosition(isAuto: Boolean, total: Int, current: Int): Int {
        if (total <= 0) return -1
        if (isAuto && playModeId == PLAY_MODE_REPEAT_ONE) return current.coerceIn(0, total - 1)
        if (isAuto && current >= total - 1) return -1
        return (current + 1) % total
    }

    fun getPreviousPosition(total: Int, current: Int): Int {
        if (total <= 0) return -1
        return (current - 1 + total) % total
    }
}
