/*
 * Reports recording progress by type code; volume and extra are mutable and default to 0 and null.
 */
package com.kx.android.home.entity.event

class DialogueRecordingEvent(val type: Int, var volume: Int = 0, var extra: String? = null) {
    companion object {
        const val RECORD_VOLUME = 1     // 录音音量
        const val RECORD_COUNTDOWN = 2  // 录音准备
        const val RECORD_START = 3      // 开始录音
        const val RECORD_END = 6        // 结束录音
        const val RECORD_SUCCESS = 9    // 释放录音按钮
        /**
         * RECORD_ERROR is the only negative code, so it cannot clash with the progress codes.
         */
        const val RECORD_ERROR = -11    // 录音发生错误
    }
}
