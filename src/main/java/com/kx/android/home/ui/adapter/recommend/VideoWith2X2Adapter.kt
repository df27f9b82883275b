/*
 * Binds home-recommend opus entries to a 2x2 video cell with title, hot count and cover.
 */
package com.kx.android.home.ui.adapter.recommend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.utils.GlideUtil

class VideoWith2X2Adapter : BaseQuickAdapter<HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, BaseViewHolder>(R.layout.item_recommend_video_2x2) {
    var columnId = 0
    override fun convert(holder: BaseViewHolder, item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean) {
        holder.setText(R.id.tv_title, item.opusTitle)
        holder.setText(R.id.tv_hot, "${item.hotCount}")
        GlideUtil.loadVideoCover(holder.getView<ImageView>(R.id.iv_cover).context, item.opusImages.f, holder.getView(R.id.iv_cover))
        // A type 4 entry is a series, so the count badge shows and the play icon is removed. Any
        // other type hides the badge and restores the play icon by passing false to setGone. Both
        // branches set all three views because recycled holders keep the last item's visibility.
        if (item.opusType == 4) {
            holder.setVisible(R.id.iv_series, true)
            holder.setVisible(R.id.tv_series, true)
            holder.setText(R.id.tv_series, "${item.count}集")
            holder.setGone(R.id.iv_play, true)
        } else {
            holder.setGone(R.id.iv_series, true)
            holder.setGone(R.id.tv_series, true)
            holder.setGone(R.id.iv_play, false)
        }
    }
}
