/*
 * Groups a search keyword with its mutable list of user results.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchUserRecyclerViewBean constructor(val keyword: String, val data: MutableList<SearchBean.DataBean.UserListBean>)
