/*
 * Wraps an optional opus item; a no-argument instance holds null, so readers must check it.
 */
package com.kx.android.home.entity.recommend

import com.kx.android.repository.bean.home.HomeRecommend

open class RecommendMoreItemBean(val item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean? = null)
