/*
 * Loads the home recommendation feed and its later pages through the shared ApiRequester, and the
 * responses arrive only through the passed JsonCallback.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.HomeContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.android.repository.bean.home.params.BasePageParams
import com.kx.baselibrary.net.callback.JsonCallback

class HomeModel: HomeContract.Model {
    override fun getHomeData(tag: Any, callback: JsonCallback<HomeRecommend>) {
        ApiRequester.INSTANCE.getHomeRecommend(tag, callback)
    }

    /**
     * Only the page number varies between calls; it is wrapped in BasePageParams before the
     * request.
     */
    override fun getRecommendMore(tag: Any, page: Int, callback: JsonCallback<RecommendMore>) {
        ApiRequester.INSTANCE.getRecommendMore(tag, BasePageParams(page), callback)
    }
}
