/*
 * Forwards a column-list request to the shared ApiRequester, wrapping property and page into a
 * DiaryColumnParam, and passes the tag and callback through unchanged so the caller receives the
 * parsed DiaryColumnBean.
 */
package com.kx.android.diary.model

import com.kx.android.diary.contract.DiaryColumnContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.android.repository.bean.diary.DiaryColumnParam
import com.kx.baselibrary.net.callback.JsonCallback

class DiaryColumnModel : DiaryColumnContract.Model {
    override fun getColumnList(
        tag: Any,
        property: Int,
        page: Int,
        callback: JsonCallback<DiaryColumnBean>
    ) {
        ApiRequester.INSTANCE.getDiaryHomeColumn(tag, DiaryColumnParam(property,page),callback)
    }
}
