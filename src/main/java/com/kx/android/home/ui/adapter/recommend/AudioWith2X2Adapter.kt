/*
 * Binds home-recommend opus entries to a 2x2 audio cell with title, hot count and cover, and adds
 * a count badge for series entries.
 */
package com.kx.android.home.ui.adapter.recommend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.utils.GlideUtil

class AudioWith2X2Adapter : BaseQuickAdapter<HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, BaseViewHolder>(R.layout.item_home_audio_2x2) {
    var columnId = 0
    override fun convert(holder: BaseViewHolder, item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean) {
        holder.setText(R.id.tv_title, item.opusTitle)
        holder.setText(R.id.tv_hot, "${item.hotCount}")
        GlideUtil.loadAudioCover(holder.getView<ImageView>(R.id.iv_cover).context, item.opusImages.f, holder.getView(R.id.iv_cover))
        // Type 4 shows the series icon and the count with a fixed suffix. The else branch hides
        // both again so that a recycled holder does not keep a badge from an earlier series item.
        if (item.opusType == 4) {
            holder.setVisible(R.id.iv_series, true)
            holder.setVisible(R.id.tv_series, true)
            holder.setText(R.id.tv_series, "${item.count}集")
        } else {
            holder.setGone(R.id.iv_series, true)
            holder.setGone(R.id.tv_series, true)
        }
    }
}
