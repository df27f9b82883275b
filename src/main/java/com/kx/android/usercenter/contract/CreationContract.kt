/*
 * Defines the MVP contract for the user's own works, filtered by media type. The Model fetches
 * pages by start and size and deletes a work by media type and sequence. The View gets each page
 * along with whether more can load, or the position of a deleted work.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusList
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface CreationContract {
    interface Model : BaseModel {

        fun getOpusList(
            tag: Any,
            mediaType: Int,
            pageStart: Int,
            pageCut: Int,
            callback: JsonCallback<OpusList>
        )

        fun deleteOpus(
            tag: Any,
            mediaType: Int,
            opusSeq: Int,
            callback: JsonCallback<BaseResult>
        )
    }

    interface Presenter {
        fun getOpusList(mediaType: Int, pageStart: Int, pageCut: Int)
        fun deleteOpus(position: Int, mediaType: Int, opusSeq: Int)
    }

    interface View : BaseView {
        /**
         * canLoadMore lets the view decide whether to keep requesting further pages.
         */
        fun showList(list: List<OpusList.DataBean.OpusDataBean>, canLoadMore: Boolean)
        fun onOpusDeleted(position: Int)
    }
}
