/*
 * Fetches one page of a column's list. It packs columnId and pageStart into ColumnListParams and
 * passes them to the shared ApiRequester, with the caller's tag and callback, so results come back
 * only through that callback.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.ColumnsContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.ColumnList
import com.kx.android.repository.bean.home.params.ColumnListParams
import com.kx.baselibrary.net.callback.JsonCallback

class ColumnsModel: ColumnsContract.Model {
    override fun getColumnList(tag: Any, columnId: Int, pageStart: Int, callback: JsonCallback<ColumnList>) {
        ApiRequester.INSTANCE.getColumnList(tag, ColumnListParams(columnId, pageStart), callback)
    }
}
