/*
 * Wraps a whole home column rather than a single item, as a Serializable entry.
 */
package com.kx.android.home.entity.recommend

import com.kx.android.repository.bean.home.HomeRecommend

import java.io.Serializable

class RecommendAudioMoreBean(val d: HomeRecommend.DataBean.HomeColumnsBean) : Serializable
