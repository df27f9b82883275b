/*
 * Pairs one video search result with the keyword that produced it.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchVideoItemBean constructor(val keyword: String, val videoListBean: SearchBean.DataBean.VideoListBean)
