/*
 * Diary editing event that pairs a state type (background or sticker) with an action (add, change,
 * cancel) and an optional Bundle of extras.
 */
package com.kx.android.diary.ui.writing.event

import android.os.Bundle

class WritingDiaryEvent(
    val type: Int,
    val action: Int,
    val ext: Bundle? = null
) {

    companion object {

        // 日记状态类型

        const val TYPE_BACKGROUND = 0
        /**
         * Type, action and background values reuse the same small integers, so each field must be
         * read against its own set.
         */
        const val TYPE_STICKER = 1


        // 事件的操作类型

        const val ACTION_ADD = 0
        const val ACTION_CHANGE = 1
        const val ACTION_CANCEL = 2


        // 背景类型

        const val BACKGROUND_TYPE_NONE = -1
        const val BACKGROUND_TYPE_LOCAL = 0
        const val BACKGROUND_TYPE_ONLINE = 1
        const val BACKGROUND_TYPE_TEMPLATE = 2
    }
}
