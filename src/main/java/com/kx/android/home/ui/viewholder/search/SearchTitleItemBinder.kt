/*
 * Binds a search section header. The title always shows, and the more link appears with the bean's
 * text only when that text is non-empty.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemSearchTitleHeaderBinding
import com.kx.android.home.entity.search.SearchTitleBean

class SearchTitleItemBinder : QuickViewBindingItemBinder<SearchTitleBean, ItemSearchTitleHeaderBinding>() {
    override fun convert(holder: BinderVBHolder<ItemSearchTitleHeaderBinding>, data: SearchTitleBean) {
        holder.viewBinding.tvTitle.text = data.title
        // Both branches set visibility, so a recycled header never keeps an earlier row's state.
        // For example, an empty more hides llMore, while a non-empty one shows llMore and sets
        // tvMore.
        if (data.more.isEmpty()) {
            holder.viewBinding.llMore.visibility = View.GONE
        } else {
            holder.viewBinding.llMore.visibility = View.VISIBLE
            holder.viewBinding.tvMore.text = data.more
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemSearchTitleHeaderBinding {
        return ItemSearchTitleHeaderBinding.inflate(layoutInflater, parent, false)
    }
}
