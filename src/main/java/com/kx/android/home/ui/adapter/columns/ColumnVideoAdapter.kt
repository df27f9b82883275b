/*
 * Binds each column list entry to a video cell showing a cover, a hot count and either a title or
 * a series badge. The data comes from the entry's home source when present, otherwise from its
 * column source. Both branches fill the same three local values, which are written to the views
 * only after the branch.
 */
package com.kx.android.home.ui.adapter.columns

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.baselibrary.utils.GlideUtil

class ColumnVideoAdapter : BaseQuickAdapter<ColumnListBean, BaseViewHolder>(R.layout.item_column_video),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ColumnListBean) {
        var hot = ""
        var url = ""
        var title = ""
        // With both sources null, the title, hot count and URL all stay empty strings.
        when {
            item.fromHomeData != null -> {
                item.fromHomeData?.let {
                    hot = it.hotCount.toString()
                    url = it.opusImages.f
                    // Type 4 is shown as a series, with the badge and count visible and the play
                    // icon and title gone. Every branch sets each of these views because holders
                    // are recycled and would otherwise keep the previous item's state.
                    if (it.opusType == 4) {
                        holder.setVisible(R.id.iv_series, true)
                        holder.setVisible(R.id.tv_series, true)
                        holder.setText(R.id.tv_series, "${it.count}集")
                        holder.setGone(R.id.iv_play, true)
                        holder.setGone(R.id.tv_title, true)
                    } else {
                        title = it.opusTitle
                        holder.setVisible(R.id.tv_title, true)
                        holder.setGone(R.id.iv_series, true)
                        holder.setGone(R.id.tv_series, true)
                        // Passing false to setGone makes the play icon visible again.
                        holder.setGone(R.id.iv_play, false)
                    }
                }
            }
            item.fromColumnData != null -> {
                item.fromColumnData?.let {
                    hot = it.hotCount.toString()
                    url = it.opusImages.f
                    if (it.opusType == 4) {
                        holder.setVisible(R.id.iv_series, true)
                        holder.setVisible(R.id.tv_series, true)
                        holder.setText(R.id.tv_series, "${it.count}集")
                        holder.setGone(R.id.iv_play, true)
                        holder.setGone(R.id.tv_title, true)
                    } else {
                        title = it.opusTitle
                        holder.setVisible(R.id.tv_title, true)
                        holder.setGone(R.id.iv_series, true)
                        holder.setGone(R.id.tv_series, true)
                        holder.setGone(R.id.iv_play, false)
                    }
                }
            }
        }
        // For a series the title is still empty here, so the hidden title view is cleared as well.
        holder.setText(R.id.tv_title, title)
        holder.setText(R.id.tv_hot, hot)
        GlideUtil.loadVideoCover(holder.getView<ImageView>(R.id.iv_cover).context, url, holder.getView(R.id.iv_cover))
    }
}
