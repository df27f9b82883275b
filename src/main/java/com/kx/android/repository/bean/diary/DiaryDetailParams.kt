package com.kx.android.repository.bean.diary

/**
 * 日记详情参数
 */
class DiaryDetailParams(
    val opusSeq: Int? = null,
    val arrayOpusSeq: List<Int>? = null,
    val diaryId: Int? = null
)
