/*
 * Binds comic search results to item_search_comic_main rows, filling title, hot count, cover image
 * and background colour from each item's pbListBean, and toggling the official badge.
 */
package com.kx.android.home.ui.adapter.search

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.search.SearchComicItemBean
import com.kx.baselibrary.utils.GlideUtil

class SearchMainComicAdapter : BaseQuickAdapter<SearchComicItemBean, BaseViewHolder>(R.layout.item_search_comic_main) {

    override fun convert(holder: BaseViewHolder, item: SearchComicItemBean) {
        holder.setText(R.id.tv_title, item.pbListBean.title)
        holder.setText(R.id.tv_hot, item.pbListBean.hotCount.toString())
        val iv = holder.getView<ImageView>(R.id.iv_cover)
        GlideUtil.loadComicCover(iv.context, item.pbListBean.image.f, iv)
        // Color.parseColor throws on a colour string it cannot parse, and runCatching swallows
        // that, so the row keeps whatever background it already had.
        runCatching { holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.pbListBean.bgcolor)) }
        // An opusType of 3 shows the badge; any other value hides it as gone. Both branches are
        // set because holders are recycled and would otherwise keep a previous row's badge state.
        if (item.pbListBean.opusType == 3) {
            holder.setVisible(R.id.iv_official, true)
        } else {
            holder.setGone(R.id.iv_official, true)
        }
    }
}
