/*
 * Binds one comic result row in search from data.pbListBean. It shows the title, the intro, the
 * hot and comment counts as raw numbers, and the cover via GlideUtil.loadComicCover. It also sets
 * a background colour parsed from bgcolor and shows or hides an official badge.
 * onCreateViewBinding inflates the row unattached for the RecyclerView.
 */
package com.kx.android.home.ui.viewholder.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemSearchComicBookBinding
import com.kx.android.home.entity.search.SearchComicItemBean
import com.kx.baselibrary.utils.GlideUtil

class SearchMoreComicItemBinder : QuickViewBindingItemBinder<SearchComicItemBean, ItemSearchComicBookBinding>() {
    override fun convert(holder: BinderVBHolder<ItemSearchComicBookBinding>, data: SearchComicItemBean) {
        holder.viewBinding.tvTitle.text = data.pbListBean.title
        holder.viewBinding.tvIntro.text = data.pbListBean.intro
        holder.viewBinding.tvHot.text = data.pbListBean.hotCount.toString()
        holder.viewBinding.tvComment.text = data.pbListBean.commentCount.toString()
        GlideUtil.loadComicCover(holder.viewBinding.ivCover.context, data.pbListBean.image.f, holder.viewBinding.ivCover)
        // an unparsable colour string leaves the background unchanged
        runCatching {
            holder.viewBinding.viewCoverBg.setBackgroundColor(Color.parseColor(data.pbListBean.bgcolor))
        }
        // The badge shows only for opusType 3, the same type SearchComicRVBinder opens in
        // ComicDetailOriginalActivity. Any other type, including 5, hides it, so a recycled row
        // does not keep an earlier badge.
        holder.viewBinding.ivOfficial.visibility = if (data.pbListBean.opusType == 3) View.VISIBLE else View.GONE
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemSearchComicBookBinding {
        return ItemSearchComicBookBinding.inflate(layoutInflater, parent, false)
    }
}
