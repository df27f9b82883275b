/*
 * Holds the string keys under which DataOperation reads and writes entries in the Paper store;
 * each key names one entry, so two constants with the same value would overwrite each other's
 * data. The nested Tutorial object groups the keys for the per-feature tutorial flags.
 */
package com.kx.android.repository.db

object PaperDbKey {
    /**
     * 用户信息
     */
    const val USER_INFO: String = "user"

    /**
     * 用户鉴权
     */
    const val USER_AUTH: String = "auth"

    /**
     * 应用唯一标识
     */
    const val ANDROID_ID: String = "android_id"

    /**
     * 开发环境模式
     */
    const val DEV_MODE: String = "development_env"

    /**
     * 是否首次启动
     */
    const val FIRST_RUN: String = "first_run"

    /**
     * 漫画历史记录
     */
    const val HISTORY_COMIC: String = "history_comic"

    /**
     * 有声历史记录
     */
    const val HISTORY_AUDIO: String = "history_audio"

    /**
     * 视频历史记录
     */
    const val HISTORY_VIDEO: String = "history_video"

    /**
     * 语音识别token
     */
    const val VOICE_TOKEN = "voice_token"

    object Tutorial {
        /**
         * 帖纸制作
         */
        const val STICKER = "tutorial_sticker"
        /**
         * 说话功能
         */
        const val RECORDING = "tutorial_recording"
    }
}
