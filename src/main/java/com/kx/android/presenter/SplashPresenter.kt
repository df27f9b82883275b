package com.kx.android.presenter

import com.kx.android.contract.SplashContract
import com.kx.android.model.SplashModel
import com.kx.baselibrary.mvp.BasePresenter

/**
 * The server has no splash config or ad call, so there is nothing to fetch: getAd enters the app.
 */
class SplashPresenter : BasePresenter<SplashContract.Model, SplashContract.View>(),
    SplashContract.Presenter {

    override fun createModel(): SplashContract.Model {
        return SplashModel()
    }

    override fun getConfig() {
    }

    override fun getAd() {
        view?.enterApp()
    }
}
