/*
 * Binds one comic work per row into a load-more list. It shows the cover image from the item's img
 * field, the userName as the title, and the work's time formatted as a relative date.
 */
package com.kx.android.home.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.GlideUtil

/**
 * 漫画作品集
 *
 */
class ComicOpusListAdapter : BaseQuickAdapter<ComicListBean.DataBean.OpusListBean, BaseViewHolder>(R.layout.item_comic_opus_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ComicListBean.DataBean.OpusListBean) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        // The cover URL is read through a safe call, so a missing img passes null to GlideUtil
        // instead of throwing.
        GlideUtil.loadComicCover(ivCover.context, item.img?.f, ivCover)
        holder.setText(R.id.tv_title, item.userName)
        holder.setText(R.id.tv_time, DateUtil.formatWhen(item.time.toString()))
    }

}
