/*
 * Wraps a single user search result, without any search keyword.
 */
package com.kx.android.home.entity.search

import com.kx.android.repository.bean.home.SearchBean

class SearchMainUserItemBean constructor(val data: SearchBean.DataBean.UserListBean)
