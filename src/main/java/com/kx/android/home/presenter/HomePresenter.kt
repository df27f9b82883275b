/*
 * Drives the home screen with two requests through HomeModel, both using the view's context.
 * getHomeData fetches the recommendation block, and getHomeMore fetches further recommended works
 * by page. Each call runs only while a view is attached and reports to the view captured at call
 * time. Only getHomeData shows and hides a loading indicator around its request. Both report
 * errors to onLoadingError with code -1.
 */
package com.kx.android.home.presenter

import com.kx.android.home.contract.HomeContract
import com.kx.android.home.model.HomeModel
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

class HomePresenter : BasePresenter<HomeContract.Model, HomeContract.View>(), HomeContract
.Presenter {
    override fun createModel(): HomeContract.Model {
        return HomeModel()
    }

    override fun getHomeData() {
        val v = view
        if (v != null) {
            model?.getHomeData(v.selfContext, object : JsonCallback<HomeRecommend>() {
                override fun onStart(request: Request<HomeRecommend, out Request<Any, Request<*,
                        *>>>?) {
                    super.onStart(request)
                    v.showLoading()
                }

                override fun onFinish() {
                    super.onFinish()
                    v.hideLoading()
                }

                override fun onError(code: Int, msg: String?) {
                    v.onLoadingError(-1,msg)
                }

                // Only a non-null data payload reaches showHomeData. Otherwise the view is left as
                // it was.
                override fun onSuccess(resp: Response<HomeRecommend>?) {
                    resp?.let {
                        resp.body()?.let {
                            it.data?.let { v.showHomeData(it) }
                        }
                    }

                }

            })
        }

    }

    override fun getHomeMore(page: Int) {
        val v = view
        if (v != null) {
            model?.getRecommendMore(v.selfContext, page, object : JsonCallback<RecommendMore>() {
                override fun onError(code: Int, msg: String?) {
                    v.onLoadingError(-1, msg)
                }

                // The return inside the inline let chain exits onSuccess. So any non-null
                // opusList, even an empty one, is passed as is, while a null at any level falls
                // through to the empty list below.
                override fun onSuccess(resp: Response<RecommendMore>?) {
                    resp?.let {
                        resp.body()?.let {
                            it.data?.let {
                                it.opusList?.let {
                                    v.showRecommendMore(it)
                                    return
                                }
                            }
                        }
                    }
                    v.showRecommendMore(emptyList())
                }
            })
        }
    }
}
