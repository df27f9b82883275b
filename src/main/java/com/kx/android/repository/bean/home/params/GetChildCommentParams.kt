/*
 * Holds commentId, optional topCommentId and paging; pageStart becomes page times pageSize.
 */
package com.kx.android.repository.bean.home.params

class GetChildCommentParams(val commentId:Int, pageStart:Int, val pageSize:Int=20,val topCommentId:Int?=null){
    var pageStart: Int = pageStart*pageSize
}
