/*
 * Signals the static comic player; TYPE_VOICE_STOP is the only code and the default.
 */
package com.kx.android.home.entity.event

class ComicStaticPlayerEvent(val type: Int = TYPE_VOICE_STOP) {
    companion object {
        const val TYPE_VOICE_STOP = 0
    }
}
