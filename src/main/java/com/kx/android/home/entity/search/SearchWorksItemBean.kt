/*
 * Pairs one audio-list search result with the keyword that produced it.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchWorksItemBean constructor(val keyword: String, val audioListBean: SearchBean.DataBean.AudioListBean)
