/*
 * Offset is pageStart*pageSize-pageCut, with page size 10 by default; page 3 and cut 2 give 28.
 */
package com.kx.android.repository.bean.me.params

class PageParams ( var mediaType:Int,pageStart:Int,var pageSize:Int= 10,pageCut:Int= 0){
    var pageStart : Int = pageStart * pageSize -pageCut
}
