/*
 * Builds OkGo HttpParams for uploading and updating a work, and fetches a work's details, all
 * through ApiRequester.INSTANCE. For each write, the params object is serialized to JSON with the
 * shared Gson and sent under the key "p", with any files added as separate parts. Nothing is
 * stored between calls, so results arrive only through the callbacks.
 */
package com.kx.android.usercenter.model

import android.util.Log
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusInfo
import com.kx.android.repository.bean.me.params.UpdateOpusParams
import com.kx.android.repository.bean.me.params.UploadOpusParams
import com.kx.android.usercenter.contract.UploadOpusContract
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import java.io.File

/**
 * description: upload opus
 */
class UploadOpusModel : UploadOpusContract.Model {

    /**
     * Both files are always attached: the cover under "imageFile" and the media under "mediaFile",
     * beside the JSON metadata.
     */
    override fun uploadOpus(tag: Any, file: File, cover: File, uploadOpusParams: UploadOpusParams, callback: JsonCallback<BaseResult>) {
        val params = HttpParams()
        // The whole params object is sent as one JSON string, so every field goes out in a single
        // form value.
        val json = GsonFactory.getGson().toJson(uploadOpusParams)
        Log.d("UploadOpusModel", "uploadOpus() called with: $json")
        params.put("imageFile", cover)
        params.put("mediaFile", file)
        params.put("p", json)
        ApiRequester.INSTANCE.uploadOpus(tag, params, callback)
    }

    /**
     * Returns the details of one work, looked up by opusSeq, through the callback.
     */
    override fun getOpusInfo(tag: Any, opusSeq: Int, callback: JsonCallback<OpusInfo>) {
        ApiRequester.INSTANCE.getOpusInfo(tag, opusSeq, callback)
    }

    /**
     * Only the cover and metadata can change here; no media file is sent.
     */
    override fun updateOpus(
        tag: Any,
        cover: File?,
        updateOpusParams: UpdateOpusParams,
        callback: JsonCallback<BaseResult>
    ) {
        val params = HttpParams()
        val json = GsonFactory.getGson().toJson(updateOpusParams)
        // The cover is attached only when isChangeImage is 1; for any other value it is left out,
        // even if cover is non-null.
        if (updateOpusParams.isChangeImage == 1) { // 改动了封面
            params.put("imageFile", cover)
        }
        params.put("p", json)
        Log.d("UploadOpusModel", "updateOpus() called with: $json")
        ApiRequester.INSTANCE.updateOpus(tag, params, callback)
    }
}
