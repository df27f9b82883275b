/*
 * Supplies the view for a recommended-comic "more" entry. onCreateViewBinding inflates its layout,
 * and convert leaves it as inflated, so the card does not depend on the RecommendComicMoreBean it
 * is given.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemRecommendComicMoreBinding
import com.kx.android.home.entity.recommend.RecommendComicMoreBean

class ComicMoreBinder : QuickViewBindingItemBinder<RecommendComicMoreBean, ItemRecommendComicMoreBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendComicMoreBinding {
        return ItemRecommendComicMoreBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemRecommendComicMoreBinding>, data: RecommendComicMoreBean) {
    }
}
