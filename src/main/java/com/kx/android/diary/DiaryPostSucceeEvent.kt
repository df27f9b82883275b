package com.kx.android.diary

/**
 * 记录发布成功事件
 */
class DiaryPostSucceeEvent
