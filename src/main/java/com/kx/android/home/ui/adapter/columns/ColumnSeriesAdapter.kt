/*
 * Binds each column list entry to a series cover cell and loads only the cover image;
 * LoadMoreModule lets the list append further pages.
 */
package com.kx.android.home.ui.adapter.columns

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.baselibrary.utils.GlideUtil

class ColumnSeriesAdapter : BaseQuickAdapter<ColumnListBean, BaseViewHolder>(R.layout.item_column_series),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ColumnListBean) {
        // The home-sourced data wins when both sources are set, and with neither set an empty URL
        // is passed to the loader.
        val imageUrl: String = when {
            item.fromHomeData != null -> item.fromHomeData!!.opusImages.f
            item.fromColumnData != null -> item.fromColumnData!!.opusImages.f
            else -> ""
        }
        GlideUtil.loadSeriesCover(holder.getView<ImageView>(R.id.iv_cover).context, imageUrl, holder.getView(R.id.iv_cover))
    }
}
