package com.kx.android.home.entity.recommend

/**
 * 推荐页"更多故事"标题
 */
class RecommendMoreTitleBean(val title: String, val more: String)
