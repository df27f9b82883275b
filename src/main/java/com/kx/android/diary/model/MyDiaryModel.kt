/*
 * Model for the my-diary screen that hands deletion to the shared ApiRequester.
 */
package com.kx.android.diary.model

import com.kx.android.diary.contract.MyDiaryContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.baselibrary.net.callback.JsonCallback

class MyDiaryModel : MyDiaryContract.Model {
    override fun getMyDiary(tag: Any, pageStart: Int, pageCut: Int, callback: JsonCallback<Any>) {
    }

    override fun deleteMyDiary(tag: Any, opusSeq: Int, callback: JsonCallback<BaseResult>) {
        // opusSeq identifies the diary on the server, and the result goes back to the callback
        // built in MyDiaryPresenter.deleteMyDiary.
        ApiRequester.INSTANCE.deleteDiary(tag,opusSeq,callback)
    }

}
