/*
 * Binds a series cell whose only content is a cover image. convert passes data.item.opusImages.f
 * to GlideUtil.loadSeriesCover for ivCover, and onCreateViewBinding inflates the layout unattached
 * for the RecyclerView to place.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemRecommendSeriesBinding
import com.kx.android.home.entity.recommend.RecommendSeriesBean
import com.kx.baselibrary.utils.GlideUtil

/**
 * 系列 1x1p2
 */
class Series1x1p2Binder : QuickViewBindingItemBinder<RecommendSeriesBean, ItemRecommendSeriesBinding>() {
    override fun convert(holder: BinderVBHolder<ItemRecommendSeriesBinding>, data: RecommendSeriesBean) {
        // The cover is the only per-item view state written here, so a recycled holder gets
        // nothing else from the new bean.
        GlideUtil.loadSeriesCover(holder.viewBinding.ivCover.context, data.item.opusImages.f, holder.viewBinding.ivCover)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendSeriesBinding {
        return ItemRecommendSeriesBinding.inflate(layoutInflater, parent, false)
    }
}
