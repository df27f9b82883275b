/*
 * Pairs one user search result with the keyword that found it.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchMoreUserItemBean constructor(val keyword: String, val userListBean: SearchBean.DataBean.UserListBean)
