/*
 * Carries a comic player command; an instance built without arguments means CLOSE.
 */
package com.kx.android.home.entity.event

/**
 * 控制漫画结束
 */
class ComicPlayerEvent(val type: Int = CLOSE) {
    companion object {
        const val CLOSE = -1
        const val SHARE = 3
        const val POST = 5
    }
}
