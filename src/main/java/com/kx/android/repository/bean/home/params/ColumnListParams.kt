/*
 * Pairs a mutable columnId with paging; pageStart becomes page times pageSize.
 */
package com.kx.android.repository.bean.home.params

/**
 * @Description: 专栏列表
 */
class ColumnListParams (var columnId: Int,pageStart:Int,pageSize:Int = 20) {
    var pageStart: Int = pageStart*pageSize
    var pageSize: Int = pageSize
}
