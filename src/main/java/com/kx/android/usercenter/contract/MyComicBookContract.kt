/*
 * Defines the MVP contract for the user's comic book list. The Model fetches pages by start and
 * size and deletes a book by its sequence number. The View receives the page data or a deleted
 * row's position.
 */
package com.kx.android.usercenter.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

interface MyComicBookContract {
    interface Model : BaseModel {

        fun getMyComicBook(tag: Any, pageStart: Int, pageCut: Int, callback: JsonCallback<MyComicBook>)

        fun deleteMyComicBook(tag: Any, opusSeq: Int, callback: JsonCallback<BaseResult>)
    }


    interface Presenter {
        fun getMyComicBook(pageStart: Int, pageCut: Int)
        /**
         * position is not a Model argument; it matches View.onMyComicBookDeleted so the deleted
         * row can be found again.
         */
        fun deleteMyComicBook(position: Int, opusSeq: Int)
    }

    interface View : BaseView {
        fun showMyComicBook(data: List<MyComicBook.DataBean.OpusListBean>)
        fun onMyComicBookDeleted(position: Int)
    }
}
