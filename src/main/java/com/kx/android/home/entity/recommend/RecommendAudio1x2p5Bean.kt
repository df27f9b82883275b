/*
 * Wraps one recommended audio opus item with its column id, which defaults to 0.
 */
package com.kx.android.home.entity.recommend

import com.kx.android.repository.bean.home.HomeRecommend

open class RecommendAudio1x2p5Bean(val item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, val columnId: Int = 0)
