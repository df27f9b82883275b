/*
 * Declares an opus detail presenter that loads a work by seq; the model and view add nothing to
 * their base types.
 */
package com.kx.android.home.contract

import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView

/**
 * desc  : 写作详情M V P 基类
 */
interface OpusDetailContract {
    interface Model : BaseModel {
    }

    interface View : BaseView {

    }

    interface Presenter {
        /***
         * 获取作品详情
         */
        fun getOpusDetail(seq: Int)
    }
}
