/*
 * Declares the upload flow for a comic opus. The presenter takes a drama id, an intro, an optional
 * cover and a map of records, while the model takes a prepared HttpParams. The view is told when
 * loading starts, how the upload progresses, when it succeeds with a seq, and when loading
 * finishes.
 */
package com.kx.android.home.contract

import com.kx.android.repository.bean.home.PostComicOpusBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress

interface PostComicOpusContract {
    interface Model : BaseModel {
        fun upload(tag: Any, params: HttpParams, callback: JsonCallback<PostComicOpusBean>)
    }

    interface View : BaseView {
        /***
         * 上传进度
         */
        fun onUploadProgress(progress: Progress)

        /**
         * 上传成功
         * @param msg String
         */
        fun onUploadSuccess(msg: String, seq: Int)

        /**
         * 开始上传，加载提示
         */
        fun onLoadingStart(msg: String)

        /**
         * 完成加载
         */
        fun onLoadingFinish()
    }

    /**
     * Both coverPath and every map value are nullable, so an implementation must cope with absent
     * entries.
     */
    interface Presenter {
        /***
         * 上传作品
         * @param dramaId Int
         * @param intro String
         * @param coverPath String
         * @param records Map<String, String>
         */
        fun upload(dramaId: Int, intro: String, coverPath: String?, records: Map<String, String?>)
    }
}
