package com.kx.android.repository.bean

/**
 * 举报参数
 */
class ReportParam(
    val reportType: Int,//举报类型
    val type: Int,
    val opusSeq: Int?,//作品id
    val opusType: Int?,//作品类型
    val commentId: Int? = null,
    val userId: Int? = null,
    val info: Int? = null
)
