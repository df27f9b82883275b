package com.kx.android.diary.ui.player

/**
 * 播放进度
 */
class DiaryPlayerProgressEvent(var seq: Int, val total: Int)
