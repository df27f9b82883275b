/*
 * Turns a page index into an offset: page 3 with size 20 gives 60.
 */
package com.kx.android.repository.bean.home.params

/**
 * @Description: 分页参数，pageStart 由页码换算为起始偏移量
 */
class BasePageParams (pageStart : Int, pageSize : Int = 20){
    var pageStart: Int = pageStart * pageSize
    var pageSize = pageSize
}
