package com.kx.android.home.entity.event

/**
 * 控制漫画跳转
 */
class ComicStaticToNextEvent(val isSpecial: Boolean = false)
