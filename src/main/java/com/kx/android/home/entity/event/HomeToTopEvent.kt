package com.kx.android.home.entity.event

/**
 * 通知首页列表回到顶部
 */
class HomeToTopEvent
