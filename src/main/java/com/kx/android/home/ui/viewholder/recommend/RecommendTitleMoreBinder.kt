/*
 * Binds a recommend-section header row from a RecommendMoreTitleBean. convert writes the title,
 * hides the more-link container and loads a fixed mipmap icon through GlideUtil.
 * onCreateViewBinding inflates the header layout unattached so the RecyclerView can add it.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.R
import com.kx.android.home.databinding.ItemRecommendTitleHeaderBinding
import com.kx.android.home.entity.recommend.RecommendMoreTitleBean
import com.kx.baselibrary.utils.GlideUtil

class RecommendTitleMoreBinder : QuickViewBindingItemBinder<RecommendMoreTitleBean, ItemRecommendTitleHeaderBinding>() {
    override fun convert(holder: BinderVBHolder<ItemRecommendTitleHeaderBinding>, data: RecommendMoreTitleBean) {
        holder.viewBinding.tvTitle.text = data.title
        // Set to GONE on every bind whatever the bean holds, so no header from this binder ever
        // shows a more link.
        holder.viewBinding.llMore.visibility = View.GONE
        GlideUtil.loadImage(holder.viewBinding.ivIcon.context, R.mipmap.ic_home_mode_more, holder.viewBinding.ivIcon)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendTitleHeaderBinding {
        return ItemRecommendTitleHeaderBinding.inflate(layoutInflater, parent, false)
    }
}
