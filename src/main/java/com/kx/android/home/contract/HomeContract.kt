/*
 * Declares the home screen's model, view and presenter. One request loads the whole home payload
 * and another pages further recommendations. Each model call takes a tag and reports through a
 * JsonCallback, while the view receives only the inner data parts.
 */
package com.kx.android.home.contract

import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback

/**
 * desc  : 首页Contract
 */
interface HomeContract {

    interface Model : BaseModel {
        /**
         * 请求首页数据
         */
        fun getHomeData(tag: Any, callback: JsonCallback<HomeRecommend>)

        /**
         * 请求更多推荐
         * @param tag Any
         * @param page Int
         * @param callback JsonCallback
         */
        fun getRecommendMore(tag: Any, page: Int, callback: JsonCallback<RecommendMore>)
    }

    interface View : BaseView {
        /**
         * 展示首页数据
         */
        fun showHomeData(data: HomeRecommend.DataBean)

        /**
         * 展示更多推荐
         */
        fun showRecommendMore(list: List<RecommendMore.DataBean.OpusListBean>)

    }

    /**
     * getHomeMore takes only the page, but the model's getRecommendMore also needs a tag and a
     * callback, so an implementation has to supply both.
     */
    interface Presenter {
        /**
         * 获取首页数据
         */
        fun getHomeData()

        /**
         * 获取更多推荐数据
         */
        fun getHomeMore(page: Int)
    }
}
