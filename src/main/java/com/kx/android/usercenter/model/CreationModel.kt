/*
 * Serves the creation contract's model by forwarding work-list and delete requests to
 * ApiRequester.INSTANCE, keeping no state of its own. Results come back only through the caller's
 * JsonCallback.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusList
import com.kx.android.repository.bean.me.params.PageParams
import com.kx.android.usercenter.contract.CreationContract
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * description: creation
 */
class CreationModel : CreationContract.Model {

    override fun getOpusList(tag: Any, mediaType: Int, pageStart: Int, pageCut: Int, callback: JsonCallback<OpusList>) {
        // getCreationList takes the params before the tag, unlike the other ApiRequester calls
        // here; pageCut is named so omitted PageParams fields keep defaults.
        ApiRequester.INSTANCE.getCreationList(PageParams(mediaType, pageStart, pageCut = pageCut), tag, callback)
    }

    override fun deleteOpus(tag: Any, mediaType: Int, opusSeq: Int, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.deleteOpus(tag, mediaType, opusSeq, callback)
    }
}
