/*
 * Declares the model, view and presenter roles for a paged comic list. The presenter is asked with
 * a drama id and a page, the model takes a single ComicListParams with a tagged JsonCallback, and
 * the view receives the opus entries.
 */
package com.kx.android.home.contract

import com.kx.android.repository.bean.home.ComicListBean
import com.kx.android.repository.bean.home.params.ComicListParams
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface ComicListContract {
    interface Model : BaseModel {
        fun getNewList(tag: Any, json: ComicListParams, callback: JsonCallback<ComicListBean>)
    }

    interface View : BaseView {
        fun showNewList(data: List<ComicListBean.DataBean.OpusListBean>)
    }

    interface Presenter {

        /**
         * 获取漫剧列表
         * @param dramaId Int
         * @param page Int
         */
        fun getNewList(dramaId: Int, page: Int)
    }
}
