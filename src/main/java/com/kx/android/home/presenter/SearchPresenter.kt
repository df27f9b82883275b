/*
 * Runs a keyword search and turns the response into one flat list of mixed row beans for the view.
 * A first-page search also stores the keyword in history and posts an event so history screens
 * refresh. The audio, comic, video and user lists are appended in that fixed order, and null or
 * empty lists add nothing. In summary mode (isSearchMore false), each non-empty section gets a
 * title row and a trailing divider; comics and users become a single nested row, and at most three
 * videos are shown. In "more" mode, every item becomes its own row, with no titles except under
 * audio and no dividers.
 */
package com.kx.android.home.presenter

import com.kx.android.home.R
import com.kx.android.home.contract.SearchContract
import com.kx.android.home.entity.history.RefreshSearchHistoryEvent
import com.kx.android.home.entity.search.DividerBean
import com.kx.android.home.entity.search.SearchComicItemBean
import com.kx.android.home.entity.search.SearchComicRecyclerViewBean
import com.kx.android.home.entity.search.SearchMoreUserItemBean
import com.kx.android.home.entity.search.SearchTitleBean
import com.kx.android.home.entity.search.SearchUserRecyclerViewBean
import com.kx.android.home.entity.search.SearchVideoItemBean
import com.kx.android.home.entity.search.SearchWorksItemBean
import com.kx.android.home.model.SearchModel
import com.kx.android.repository.bean.home.SearchBean
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus

class SearchPresenter : BasePresenter<SearchContract.Model, SearchContract.View>(), SearchContract.Presenter {
    override fun createModel(): SearchContract.Model {
        return SearchModel()
    }

    override fun search(keyword: String, isSearchMore: Boolean, page: Int, type: Int) {
        // Page 0 marks a fresh search; later pages of the same keyword do not add history again.
        if (page == 0) {
            DataOperation.Search.addHistory(keyword)
            EventBus.getDefault().post(RefreshSearchHistoryEvent())
        }
        view?.let { view ->
            model?.search(view.getSelfContext(), keyword, page, type, object : JsonCallback<SearchBean>() {
                override fun onSuccess(response: Response<SearchBean>?) {
                    // Built even when the body or data is null, so the view then receives an empty
                    // list.
                    val list = arrayListOf<Any>()

                    val data = response?.body()?.data

                    data?.audioList?.let {
                        if (it.isNotEmpty()) {
                            // Audio items are listed individually in both modes; only the title
                            // and divider depend on the mode.
                            if (!isSearchMore) {
                                list.add(SearchTitleBean("相关音频", "更多", keyword, 2))
                            }
                            it.forEach {
                                list.add(SearchWorksItemBean(keyword, it))
                            }

                            if (!isSearchMore) {
                                list.add(DividerBean(R.dimen._8dp, dividerHeightDimenRes = R.dimen._8dp))
                            }
                        }
                    }

                    data?.pbList?.let {
                        if (it.isNotEmpty()) {
                            // More mode gives one row per comic; summary mode wraps the whole list
                            // in one SearchComicRecyclerViewBean.
                            if (isSearchMore) {
                                it.forEach { pb ->
                                    list.add(SearchComicItemBean(keyword, pb))
                                }
                            } else {
                                list.add(SearchTitleBean("相关绘本", "更多", keyword, 4))
                                list.add(SearchComicRecyclerViewBean(keyword, it))
                                list.add(DividerBean(R.dimen._8dp, dividerHeightDimenRes = R.dimen._8dp))
                            }
                        }
                    }

                    data?.videoList?.let {

                        if (it.isNotEmpty()) {
                            if (!isSearchMore) {
                                list.add(SearchTitleBean("相关视频", "更多", keyword, 3))
                                // Returning from the lambda skips only that element, so indices 0,
                                // 1 and 2 are added: 5 videos give 3 rows, and the later
                                // iterations run but add nothing.
                                it.forEachIndexed { i, videoListBean ->
                                    if (i > 2) return@forEachIndexed
                                    list.add(SearchVideoItemBean(keyword, videoListBean))
                                }
                                list.add(DividerBean(R.dimen._8dp, dividerHeightDimenRes = R.dimen._8dp))
                            } else {
                                it.forEach { videoListBean ->
                                    list.add(SearchVideoItemBean(keyword, videoListBean))
                                }
                            }
                        }
                    }

                    data?.userList?.let {
                        if (it.isNotEmpty()) {
                            // Same split as comics: one row per user in more mode, one nested row
                            // bean in summary mode.
                            if (isSearchMore) {
                                it.forEach { uesrItem ->
                                    list.add(SearchMoreUserItemBean(keyword, uesrItem))
                                }
                            } else {
                                list.add(SearchTitleBean("相关用户", "更多", keyword, 5))
                                list.add(SearchUserRecyclerViewBean(keyword, it))
                                list.add(DividerBean(R.dimen._8dp, dividerHeightDimenRes = R.dimen._8dp))
                            }
                        }
                    }

                    // Called on every successful response, even with an empty list, so the view
                    // always replaces its results.
                    view.showResult(list)
                }

                // The server code is dropped; the view always sees -1 with the message.
                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1, msg)
                }
            })
        }
    }
}
