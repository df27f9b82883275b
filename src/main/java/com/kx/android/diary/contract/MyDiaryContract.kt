/*
 * Declares the my-diary contract: presenter methods for paging and deletion, model calls that each
 * take a request tag and a callback, and the view methods that receive the results.
 */
package com.kx.android.diary.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface MyDiaryContract {

    interface View : BaseView {
        //显示列表数据
        fun showList(data: List<Any>)
        //移除已删除的日记
        fun onMyDiaryDeleted(position: Int)
    }

    interface Model : BaseModel {
        //请求列表数据
        fun getMyDiary(tag: Any, pageStart: Int, pageCut: Int, callback: JsonCallback<Any>)
        //删除日记
        fun deleteMyDiary(tag: Any, opusSeq: Int, callback: JsonCallback<BaseResult>)
    }

    /**
     * position travels with the request so that onMyDiaryDeleted can remove that row once the
     * server confirms the delete.
     */
    interface Presenter {
        //请求列表数据
        fun getMyDiary(pageStart: Int, pageCut: Int)
        //删除日记
        fun deleteMyDiary(position: Int, opusSeq: Int)
    }
}
