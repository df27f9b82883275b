package com.kx.android.repository.bean.event

/**
 * 首页位置跳转事件：0首页 1日记 2我的
 */
class HomeIndexEvent(val type: Int = HOME) {
    /**
     * Values for type. HOME is used when no type is given.
     */
    companion object {
        const val HOME = 0//首页
        const val DIARY = 1//日记
        const val ME = 2//我的
    }

}
