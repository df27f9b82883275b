/*
 * Turns a page index into an item offset, e.g. page 2 with size 20 gives 40.
 */
package com.kx.android.repository.bean.diary

class DiaryColumnParam(
    val property: Int,
    pageStart: Int,
    val pageSize: Int = 20
) {
    var pageStart = pageStart * pageSize
}
