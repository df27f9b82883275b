package com.kx.android.home.contract

import com.kx.android.home.entity.column.ColumnListBean
import com.kx.android.repository.bean.home.ColumnList
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * desc  : 全部专栏Contract
 */
interface ColumnsContract {

    /**
     * Presenter.getColumnList omits the tag and callback, so the presenter must supply both when
     * it calls this model.
     */
    interface Model : BaseModel {
        /**
         * 请求更多栏目
         * @param tag Any
         * @param columnId Int
         * @param pageStart Int
         * @param callback JsonCallback
         */
        fun getColumnList(tag: Any, columnId: Int, pageStart: Int, callback: JsonCallback<ColumnList>)
    }

    interface View : BaseView {
        /**
         * 展示more columns data
         * @param data List<ColumnListBean>
         */
        fun showColumnList(data: List<ColumnListBean>, canLoadMore: Boolean)
    }

    interface Presenter {
        /***
         * 请求更多栏目
         */
        fun getColumnList(columnId: Int, pageStart: Int)
    }
}
