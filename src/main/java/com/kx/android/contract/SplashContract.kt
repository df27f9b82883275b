/*
 * Declares the splash screen's MVP contract: a presenter that requests config and ads, and a view
 * that enters the app or shows an advertisement.
 */
package com.kx.android.contract

import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView

interface SplashContract {
    interface Presenter{
        fun getConfig()
        fun getAd()
    }

    interface Model : BaseModel{
    }

    interface View : BaseView{
        fun enterApp()
        fun showAdvertisement();
    }
}
