/*
 * Holds dramaId and paging; pageStart is page times the read-only pageSize.
 */
package com.kx.android.repository.bean.home.params

/**
 * @Description: 章节列表
 */
class ComicListParams(val dramaId: Int, pageStart: Int, val pageSize:Int = 20) {
    var pageStart: Int = pageStart*pageSize
}
