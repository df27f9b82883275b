/*
 * Serves the comic book contract's model by forwarding list and delete requests to
 * ApiRequester.INSTANCE. It keeps no state; results arrive only through the JsonCallback.
 */
package com.kx.android.usercenter.model

import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.android.repository.bean.home.params.BasePageWithCutParams
import com.kx.android.usercenter.contract.MyComicBookContract
import com.kx.baselibrary.net.callback.JsonCallback

class MyComicBookModel : MyComicBookContract.Model {

    override fun getMyComicBook(tag: Any, pageStart: Int, pageCut: Int, callback: JsonCallback<MyComicBook>) {
        // pageCut is named, so any BasePageWithCutParams fields between pageStart and it keep
        // their defaults.
        ApiRequester.INSTANCE.getMyComicBook(tag, BasePageWithCutParams(pageStart, pageCut = pageCut), callback)
    }

    override fun deleteMyComicBook(tag: Any, opusSeq: Int, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.deleteMyComicBook(tag, opusSeq, callback)
    }
}
