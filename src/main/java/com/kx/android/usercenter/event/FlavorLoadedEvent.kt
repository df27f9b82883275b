package com.kx.android.usercenter.event

/**
 * 表示风格list数据加载完毕
 */
class FlavorLoadedEvent
