/*
 * Binds one recommended audio entry into its card: the title, the hot count and the cover image,
 * plus a series badge that appears only when opusType is 4. The recycler adapter calls
 * onCreateViewBinding to inflate the card, then calls convert each time an entry is shown.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemRecommendAudio1x2p5Binding
import com.kx.android.home.entity.recommend.RecommendAudio1x2p5Bean
import com.kx.baselibrary.utils.GlideUtil

class Audio1x2p5Binder : QuickViewBindingItemBinder<RecommendAudio1x2p5Bean, ItemRecommendAudio1x2p5Binding>() {
    override fun convert(holder: BinderVBHolder<ItemRecommendAudio1x2p5Binding>, data: RecommendAudio1x2p5Bean) {
        holder.viewBinding.tvTitle.text = data.item.opusTitle
        holder.viewBinding.tvHot.text = data.item.hotCount.toString()
        GlideUtil.loadAudioCover(holder.viewBinding.ivCover.context, data.item.opusImages.f, holder.viewBinding.ivCover)
        // Both branches set visibility because holders are reused, and a card that last showed a
        // series would otherwise keep its badge. For opusType 4 with count 12, the badge reads 12
        // followed by the suffix character.
        if (data.item.opusType == 4) {
            holder.viewBinding.ivSeries.visibility = View.VISIBLE
            holder.viewBinding.tvSeries.visibility = View.VISIBLE
            holder.viewBinding.tvSeries.text = "${data.item.count}集"
        } else {
            holder.viewBinding.ivSeries.visibility = View.GONE
            holder.viewBinding.tvSeries.visibility = View.GONE
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendAudio1x2p5Binding {
        return ItemRecommendAudio1x2p5Binding.inflate(layoutInflater, parent, false)
    }
}
