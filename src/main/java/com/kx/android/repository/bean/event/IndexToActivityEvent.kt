/*
 * Carries a request from the home screen to another Activity or Fragment as an integer type code,
 * with optional extra values in a Bundle; without an explicit type the event defaults to HOME.
 */
package com.kx.android.repository.bean.event

import android.os.Bundle

/**
 * 首页到其它Activity或Fragment之间的事件
 */
class IndexToActivityEvent(
    val type: Int = HOME,
    val extra: Bundle? = null
) {
    /**
     * The codes are not in declaration order (WEB is 7, SERIES is 8) and skip values, so receivers
     * must match on these constants; each code is distinct, and a new one must not reuse an
     * existing value.
     */
    companion object {
        /**
         * 登录Activity
         */
        const val LOGIN = 0

        /**
         * 首页重置
         */
        const val HOME = 1

        /**
         * 更新首页user数据
         */
        const val HOME_RELOAD = 3

        /**
         * 个人详情
         */
        const val USER_PROFILE = 4

        /**
         * 意见反馈
         */
        const val FEEDBACK = 5

        /**
         * 日记
         */
        const val DIARY = 6

        /**
         * 系列
         */
        const val SERIES = 8

        /**
         * 跳转到web页面事件
         */
        const val WEB = 7

        /**
         * 视频（课程）详情
         */
        const val VIDEO_DETAIL = 111

        /**
         * 音频（课程）详情
         */
        const val AUDIO_DETAIL = 222

        /**
         * 漫画（课程）详情
         */
        const val COMIC_DETAIL = 333

        /**
         * 跳转到日记的漫画、音频
         */
        const val COMIC_REC_DIARY = 999

        /**
         * 评论详情
         */
        const val COMMENT_DETAILS = 888

        /**
         * 日记详情
         */
        const val DIARY_DETAIL = 666
    }
}
