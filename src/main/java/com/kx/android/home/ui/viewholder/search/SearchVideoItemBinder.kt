/*
 * Fills one search-result row for a video with its title, intro, hot count, comment count and
 * cover image, and inflates the row layout unattached to its parent.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemSearchVideoBinding
import com.kx.android.home.entity.search.SearchVideoItemBean
import com.kx.baselibrary.utils.GlideUtil

/**
 * 搜索页面 视频列表
 *
 */
class SearchVideoItemBinder :
    QuickViewBindingItemBinder<SearchVideoItemBean, ItemSearchVideoBinding>() {

    /**
     * 执行数据绑定
     */
    override fun convert(
        holder: BinderVBHolder<ItemSearchVideoBinding>,
        data: SearchVideoItemBean
    ) {
        holder.viewBinding.tvTitle.text = data.videoListBean.title
        holder.viewBinding.tvIntro.text = data.videoListBean.intro
        // The string templates turn the counts into text for the TextViews.
        holder.viewBinding.tvHot.text = "${data.videoListBean.hotCount}"
        holder.viewBinding.tvComment.text = "${data.videoListBean.commentCount}"
        // Unlike the user avatar, there is no fallback drawable here; image is dereferenced
        // directly.
        GlideUtil.loadVideoCover(
            holder.viewBinding.ivCover.context,
            data.videoListBean.image.f,
            holder.viewBinding.ivCover
        )
    }

    /**
     * 数据和布局之间的桥梁
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSearchVideoBinding.inflate(layoutInflater, parent, false)
}
