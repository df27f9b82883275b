/*
 * Binds "more" recommendation entries to the same 2x2 audio cell layout that AudioWith2X2Adapter
 * uses, setting only the cover, title and hot count and leaving that layout's series badge views
 * untouched. LoadMoreModule enables paged appending.
 */
package com.kx.android.home.ui.adapter.recommend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.baselibrary.utils.GlideUtil

class RecommendMoreAdapter : BaseQuickAdapter<RecommendMore.DataBean.OpusListBean, BaseViewHolder>(R.layout.item_home_audio_2x2), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecommendMore.DataBean.OpusListBean) {
        GlideUtil.loadAudioCover(holder.getView<ImageView>(R.id.iv_cover).context, item.opusImages.f, holder.getView(R.id.iv_cover))
        holder.setText(R.id.tv_title, item.opusTitle)
        holder.setText(R.id.tv_hot, item.hotCount.toString())
    }
}
