/*
 * Carries an ASR outcome code and text; the defaults mean TYPE_STOP with empty text.
 */
package com.kx.android.home.entity.event

class AsrResultEvent(val type: Int = TYPE_STOP, val result: String = "") {
    companion object {
        const val TYPE_ERROR = -1
        const val TYPE_STOP = 1
        const val TYPE_ASR_SUCCESS = 2
    }
}
