/*
 * Binds one audio result in search. convert copies the title and intro from data.audioListBean,
 * shows the hot and comment counts as plain numbers, and loads image.f into the cover through
 * GlideUtil.loadAudioCover. onCreateViewBinding inflates the row unattached.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemSearchAudioBinding
import com.kx.android.home.entity.search.SearchWorksItemBean
import com.kx.baselibrary.utils.GlideUtil

class SearchAudioItemBinder : QuickViewBindingItemBinder<SearchWorksItemBean, ItemSearchAudioBinding>() {
    override fun convert(holder: BinderVBHolder<ItemSearchAudioBinding>, data: SearchWorksItemBean) {
        holder.viewBinding.tvTitle.text = data.audioListBean.title
        holder.viewBinding.tvIntro.text = data.audioListBean.intro
        // toString gives the raw count with no grouping or abbreviation, so 12000 shows as 12000.
        holder.viewBinding.tvHot.text = data.audioListBean.hotCount.toString()
        holder.viewBinding.tvComment.text = data.audioListBean.commentCount.toString()
        GlideUtil.loadAudioCover(holder.viewBinding.ivCover.context, data.audioListBean.image.f, holder.viewBinding.ivCover)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemSearchAudioBinding {
        return ItemSearchAudioBinding.inflate(layoutInflater, parent, false)
    }
}
