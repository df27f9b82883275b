/*
 * Builds and sends a multipart upload for a comic opus, then reports its progress and outcome to
 * the view. The drama id and intro go as JSON under the field "p". The optional cover image and
 * each recording file are added under their own keys, but only when checkFile accepts the path.
 * The model performs the request, and the callback forwards start, progress, success and error
 * back to the view.
 */
package com.kx.android.home.presenter

import android.util.Log
import com.kx.android.home.contract.PostComicOpusContract
import com.kx.android.home.model.PostComicOpusModel
import com.kx.android.repository.bean.home.PostComicOpusBean
import com.kx.android.repository.bean.home.params.UploadComicBookParams
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.io.File

class PostComicOpusPresenter : BasePresenter<PostComicOpusContract.Model, PostComicOpusContract.View>(),
    PostComicOpusContract.Presenter {
    override fun createModel(): PostComicOpusContract.Model {
        return PostComicOpusModel()
    }

    /**
     * records maps a form-field key to a local file path; entries whose path is null are skipped,
     * so only existing files end up as extra form fields.
     */
    override fun upload(dramaId: Int, intro: String, coverPath: String?, records: Map<String, String?>) {
        val params = HttpParams()
        val recordJson = GsonFactory.getGson().toJson(UploadComicBookParams(dramaId, intro))
        params.put("p", recordJson)
        // A missing or unreadable cover is silently left out rather than aborting the upload.
        coverPath?.let {
            val cover = File(it)
            if (checkFile(cover)) {
                params.put("image_original", cover)
            }
        }

        records.forEach { (key, recordPath) ->
            recordPath?.let {
                val recordFile = File(it)
                if (checkFile(recordFile)) {
                    params.put(key, recordFile)
                    Log.d("PostComicOpusPresenter", "录音文件--> k:$key v:$it")
                }
            }
        }
        Log.d("PostComicOpusPresenter", "upload() called with: $recordJson")

        // With no attached view, nothing is sent at all, since the model call sits inside this
        // block.
        view?.let { view ->
            model?.upload(view.selfActivity, params, object : JsonCallback<PostComicOpusBean>() {
                override fun onStart(request: Request<PostComicOpusBean, out Request<Any, Request<*, *>>>) {
                    super.onStart(request)
                    view.onLoadingStart("正在上传 0%")
                }

                // A null body reports error -1; a body with a non-zero code, or with code 0 but a
                // null msg, leads to no view call here.
                override fun onSuccess(response: Response<PostComicOpusBean>?) {
                    val res = response?.body()
                    if (res != null) {
                        if (res.code == 0) {
                            res.msg?.let {
                                // seq falls back to 0 when data, opusInfo or seq is absent.
                                view.onUploadSuccess(it, res.data?.opusInfo?.seq ?: 0)
                            }
                        }
                    } else {
                        view.onLoadingError(-1, "服务器未知错误")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1, msg)
                }

                override fun uploadProgress(progress: Progress?) {
                    super.uploadProgress(progress)
                    progress?.let { p ->
                        view.onUploadProgress(p)
                    }
                }
            })

        }

    }

    /**
     * Rejects null, nonexistent, directory and unreadable paths, so callers can put the result
     * straight into params.
     */
    private fun checkFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile && file.canRead()
    }

}
