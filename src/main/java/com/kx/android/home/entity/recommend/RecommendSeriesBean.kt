/*
 * Wraps one series opus item and its column id; serializing it needs OpusListBean to be
 * Serializable too.
 */
package com.kx.android.home.entity.recommend

import com.kx.android.repository.bean.home.HomeRecommend

import java.io.Serializable

open class RecommendSeriesBean(val item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, val columnId: Int = 0):Serializable
