/*
 * Declares the column-list contract: the presenter's getColumnList drives the model request, whose
 * callback ends in the view's showColumnList.
 */
package com.kx.android.diary.contract

import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface DiaryColumnContract {

    interface View : BaseView {
        //显示栏目列表
        fun showColumnList(data: List<DiaryColumnBean.DataBean.OpusListBean>)
    }

    interface Model : BaseModel {
        //获取栏目列表
        fun getColumnList(tag: Any, property: Int, page: Int, callback: JsonCallback<DiaryColumnBean>)
    }

    /**
     * Callers pass no tag, because the presenter supplies one from the view.
     */
    interface Presenter {
        //获取栏目列表
        fun getColumnList(property: Int, page: Int)
    }
}
