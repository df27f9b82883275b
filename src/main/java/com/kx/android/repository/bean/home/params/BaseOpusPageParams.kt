/*
 * Open paging base with opusSeq; pageStart becomes page times pageSize, so page 2 with size 100
 * gives 200.
 */
package com.kx.android.repository.bean.home.params

/**
 * 作品分页参数，pageStart 由页码换算为起始偏移量
 */
open class BaseOpusPageParams (val opusSeq: Int, pageStart: Int, pageSize: Int = 100) {
  var pageStart = pageStart * pageSize
  var pageSize = pageSize
}
