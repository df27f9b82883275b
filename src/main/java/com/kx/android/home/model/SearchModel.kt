/*
 * Runs a search through the shared ApiRequester. SearchParams takes type before page, the reverse
 * of this method's parameter order, so the arguments are reordered here.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.SearchContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.SearchBean
import com.kx.android.repository.bean.home.params.SearchParams
import com.kx.baselibrary.net.callback.JsonCallback

class SearchModel : SearchContract.Model {
    override fun search(tag: Any, keyword: String, page: Int, type: Int, callback: JsonCallback<SearchBean>) {
        ApiRequester.INSTANCE.search(tag, SearchParams(keyword, type, page), callback)
    }
}
