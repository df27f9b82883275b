/*
 * Binds each search-history entry to the shared item_search_label row by putting its keywords into
 * the tv_title text view.
 */
package com.kx.android.home.ui.adapter.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.history.SearchHistoryBean

/**
 * 搜索历史记录
 * */
class SearchHistoryAdapter : BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_label) {

    override fun convert(holder: BaseViewHolder, item: SearchHistoryBean) {
        holder.setText(R.id.tv_title, item?.keywords)
    }
}
