/*
 * Supplies the view for a recommended-audio "more" entry. onCreateViewBinding inflates its layout,
 * and convert binds nothing from the RecommendAudioMoreBean, so every such card looks the same.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemRecommendAudioMoreBinding
import com.kx.android.home.entity.recommend.RecommendAudioMoreBean

class AudioMoreBinder : QuickViewBindingItemBinder<RecommendAudioMoreBean, ItemRecommendAudioMoreBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendAudioMoreBinding {
        return ItemRecommendAudioMoreBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemRecommendAudioMoreBinding>, data: RecommendAudioMoreBean) {
    }
}
