package com.kx.android.repository.bean.home.params

/**
 * 获取评论传入参数
 */
class GetCommentParams(opusSeq: Int, pageStart: Int, pageSize: Int = 100,val topCommentId:Int?=null):BaseOpusPageParams(opusSeq,pageStart,pageSize)
