/*
 * Binds user search results to item_search_user_1 rows, showing the user's name and loading the
 * avatar through GlideUtil.
 */
package com.kx.android.home.ui.adapter.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.search.SearchMainUserItemBean
import com.kx.baselibrary.utils.GlideUtil

class SearchMainUserAdapter : BaseQuickAdapter<SearchMainUserItemBean, BaseViewHolder>(R.layout.item_search_user_1) {

    override fun convert(holder: BaseViewHolder, item: SearchMainUserItemBean) {
        holder.setText(R.id.tv_username, item.data.name)
        val iv = holder.getView<ImageView>(R.id.iv_avatar)
        // If either icon or its f field is null, the default unofficial avatar resource id is
        // loaded instead.
        GlideUtil.loadAvatarCover(iv.context, item.data.icon?.f ?: R.mipmap.ic_avatar_default_unofficial, iv)
    }
}
