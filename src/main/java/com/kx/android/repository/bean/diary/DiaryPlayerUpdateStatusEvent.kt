/*
 * Carries a diary player status change as an integer type code, one of the companion constants,
 * plus an optional Bundle of extra values.
 */
package com.kx.android.repository.bean.diary

import android.os.Bundle

/**
 * 日记播放器，更新状态事件
 */
class DiaryPlayerUpdateStatusEvent(
    /**
     * 类型
     * 0：发起follow请求
     * 1：上下滑动后的状态重置
     *
     * 8：播放器正在播放的音频结束
     */
    val type: Int,
    val ext: Bundle? = null
) {
    companion object {
        /**
         * 发起follow请求
         */
        const val TYPE_FOLLOW = 0
        const val TYPE_RESET_POSITION = 1
        const val TYPE_VOICE_COMPLETION = 8
    }
}
