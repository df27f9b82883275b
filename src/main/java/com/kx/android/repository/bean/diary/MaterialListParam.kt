/*
 * Holds material list filters; pageStart becomes an item offset, e.g. page 1 with size 200 gives
 * 200.
 */
package com.kx.android.repository.bean.diary

class MaterialListParam(
    val type: Int,
    val property: Int,
    pageStart: Int,
    val catalogId: Int? = 0,
    val showCatalog: Boolean = false,
    val pageSize: Int = 200
) {
    var pageStart = pageStart * pageSize
}
