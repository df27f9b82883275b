/*
 * MVP contract for search: the presenter asks the model for one page of results by keyword and
 * type, and the view receives them as a mixed list.
 */
package com.kx.android.home.contract

import com.kx.android.repository.bean.home.SearchBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * desc  : 搜索Contract
 */
interface SearchContract {

    interface Model : BaseModel {
        fun search(tag: Any, keyword: String, page: Int, type: Int, callback: JsonCallback<SearchBean>)
    }

    interface View : BaseView {
        fun showResult(result: List<Any>)
    }

    interface Presenter {
        /**
         * With its defaults, search(keyword) asks for page 0 of type 1 as a fresh search, not a
         * load-more.
         */
        fun search(keyword: String, isSearchMore: Boolean = false, page: Int = 0, type: Int = 1)
    }
}
