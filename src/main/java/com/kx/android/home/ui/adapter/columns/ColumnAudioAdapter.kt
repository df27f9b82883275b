/*
 * Binds one ColumnListBean to an audio grid cell in a list that supports loading more pages.
 * convert reads the cover, hot count and title from fromHomeData when it is set, otherwise from
 * fromColumnData, and otherwise leaves all three empty. When the chosen source has opusType 4, the
 * title stays empty and the series badge shows the count. Any other type shows the title and hides
 * the badge. After the branch, the three strings are written to their views and the cover is
 * loaded through GlideUtil.
 */
package com.kx.android.home.ui.adapter.columns

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.baselibrary.utils.GlideUtil

class ColumnAudioAdapter : BaseQuickAdapter<ColumnListBean, BaseViewHolder>(R.layout.item_home_audio_2x2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ColumnListBean) {
        val title: String
        val hotCount: String
        val coverImg: String
        when {
            // fromHomeData is checked first, so an item that carries both sources is shown from
            // fromHomeData.
            item.fromHomeData != null -> {
                hotCount = item.fromHomeData!!.hotCount.toString()
                coverImg = item.fromHomeData!!.opusImages.f
                if (item.fromHomeData!!.opusType == 4) {
                    title = ""
                    holder.setVisible(R.id.iv_series, true)
                    holder.setVisible(R.id.tv_series, true)
                    // The count is followed by a fixed suffix character, so a count of 12 is shown
                    // as "12集".
                    holder.setText(R.id.tv_series, "${item.fromHomeData!!.count}集")
                } else {
                    title = item.fromHomeData!!.opusTitle
                    // Each branch sets both badge views explicitly because RecyclerView reuses
                    // cell views, and a badge shown for an earlier item would otherwise stay
                    // visible.
                    holder.setGone(R.id.iv_series, true)
                    holder.setGone(R.id.tv_series, true)
                }
            }
            item.fromColumnData != null -> {
                hotCount = item.fromColumnData!!.hotCount.toString()
                coverImg = item.fromColumnData!!.opusImages.f
                if (item.fromColumnData!!.opusType == 4) {
                    title = ""
                    holder.setVisible(R.id.iv_series, true)
                    holder.setVisible(R.id.tv_series, true)
                    holder.setText(R.id.tv_series, "${item.fromColumnData!!.count}集")
                } else {
                    title = item.fromColumnData!!.opusTitle
                    holder.setGone(R.id.iv_series, true)
                    holder.setGone(R.id.tv_series, true)
                }
            }
            else -> {
                // With neither source set, only the title, hot count and cover are blanked, and
                // the series badge views are left as they were.
                title = ""
                hotCount = ""
                coverImg = ""
            }
        }
        holder.setText(R.id.tv_title, title)
        holder.setText(R.id.tv_hot, hotCount)
        holder.getView<ImageView>(R.id.iv_cover).apply {
            GlideUtil.loadAudioCover(context, coverImg, this)
        }
    }
}
