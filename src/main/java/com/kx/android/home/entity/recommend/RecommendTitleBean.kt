/*
 * Holds a home column for a title row; d is a var, so it can be swapped later.
 */
package com.kx.android.home.entity.recommend

import com.kx.android.repository.bean.home.HomeRecommend

import java.io.Serializable

class RecommendTitleBean(var d: HomeRecommend.DataBean.HomeColumnsBean) : Serializable
