/*
 * Offset is page times pageSize minus pageCut: page 2, size 20, cut 5 gives 35.
 */
package com.kx.android.repository.bean.home.params

/**
 * @Description: 分页参数，起始偏移量再减去 pageCut
 */
class BasePageWithCutParams(pageStart: Int, pageSize: Int = 20,pageCut:Int=0) {
    var pageStart: Int = pageStart * pageSize-pageCut
    var pageSize = pageSize
}
