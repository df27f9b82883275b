/*
 * Describes a search category heading; the companion defines type codes 2 to 5 for audio, video,
 * comic and user.
 */
package com.kx.android.home.entity.search

/**
 * 搜索 分类标题
 *
 */
class SearchTitleBean constructor(val title: String, val more: String, val keyword: String, val type: Int) {
    companion object {
        const val AUDIO = 2
        const val VIDEO = 3
        const val COMIC = 4
        const val USER = 5
    }
}
