/*
 * Pairs one comic search result with the keyword that produced it.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchComicItemBean constructor(val keyword: String, val pbListBean: SearchBean.DataBean.PbListBean)
