/*
 * Defines the MVP contract for uploading a new work, editing an existing one, and loading a work's
 * details to prefill the edit form. Nullable paths chosen in the UI are checked by the Presenter
 * before they reach the Model, which takes File objects. Uploads report progress through
 * onUploadProgress and end with onUploadSuccess. onLoadingStart and onLoadingFinish frame the
 * other requests.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusInfo
import com.kx.android.repository.bean.me.params.UpdateOpusParams
import com.kx.android.repository.bean.me.params.UploadOpusParams
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Progress
import java.io.File

interface UploadOpusContract {
    interface Model : BaseModel {

        /**
         * Both file and cover are non-null here, so a new upload always sends the work file and a
         * cover image.
         */
        fun uploadOpus(
            tag: Any,
            file: File,
            cover: File,
            uploadOpusParams: UploadOpusParams,
            callback: JsonCallback<BaseResult>
        )

        /**
         * cover is nullable, so an update may leave the existing cover as it is.
         */
        fun updateOpus(
            tag: Any, cover: File?,
            updateOpusParams: UpdateOpusParams,
            callback: JsonCallback<BaseResult>
        )

        fun getOpusInfo(tag: Any, opusSeq: Int, callback: JsonCallback<OpusInfo>)

    }

    interface Presenter {

        /**
         * filePath and coverPath may be null (nothing picked yet); the presenter decides when to
         * send no cover.
         */
        fun uploadOpus(
            mediaType: Int,
            filePath: String?,
            coverPath: String?,
            title: String,
            content: String,
            languageSelection: SelectionListBean,
            styleSelection: SelectionListBean,
            ageSelection: SelectionListBean,
            labelList: List<String>
        )

        /**
         * No file path is taken, so an update changes only the metadata and, optionally, the
         * cover.
         */
        fun updateOpus(
            opusType: Int, opusSeq: Int,
            title: String,
            content: String,
            coverPath: String?,
            languageSelection: SelectionListBean,
            styleSelection: SelectionListBean,
            ageSelection: SelectionListBean,
            labelList: List<String>
        )

        /**
         * Fetches the stored details of a work so its fields can be shown through showOpusInfo.
         */
        fun getOpusInfo(opusSeq: Int)


    }

    interface View : BaseView {
        fun onUploadProgress(progress: Progress)
        fun onUploadSuccess(msg: String)
        fun showOpusInfo(info: OpusInfo)
        fun onLoadingStart(msg: String)
        fun onLoadingFinish()
    }
}
