/*
 * Defines the MVP contract for the collection list. The Model sends a paged list request and a
 * delete request, each tagged with a caller-given tag and answered through a JsonCallback. The
 * Presenter takes plain UI arguments. The View receives a page of entries, or the row position
 * after a delete.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.me.CollectionBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface CollectionContract {
    interface Model : BaseModel {

        fun getCollectionList(
            tag: Any, type: Int, page: Int, pageCut: Int,
            callback: JsonCallback<CollectionBean>
        )

        fun deleteCollection(
            tag: Any,
            json: CollectionParams,
            callback: JsonCallback<BaseResult>
        )
    }

    interface Presenter {
        fun getCollectionList(type: Int, page: Int, pageCut: Int)
        /**
         * The Model's deleteCollection has no position argument; position matches the parameter
         * that View.onDeleteCollection reports back.
         */
        fun deleteCollection(position: Int, opusType: Int, opusSeq: Int)
    }

    interface View : BaseView {
        fun showCollectionList(data: List<CollectionBean.DataBean.OpusDataBean>)
        fun onDeleteCollection(position: Int)
    }
}
