/*
 * Renders hot-search rows numbered by their adapter position. Only the first row carries the hot
 * badge.
 */
package com.kx.android.home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.search.HotSearchBean

class HotSearchAdapter : BaseQuickAdapter<HotSearchBean, BaseViewHolder>(R.layout.item_hot_search) {

    override fun convert(holder: BaseViewHolder, item: HotSearchBean) {
        holder.setText(R.id.tv_ranking, (holder.adapterPosition + 1).toString())
        // The title is fixed text followed by the one-based rank written three times. For example,
        // position 1 gives rank 2 and the suffix "222".
        holder.setText(R.id.tv_title, "开心超人${(holder.adapterPosition + 1)}${(holder.adapterPosition + 1)}${(holder.adapterPosition + 1)}")
        // Visibility is set on both branches because recycled views would otherwise keep the
        // badge.
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.tv_hot, true)
            holder.setText(R.id.tv_hot, "热")
        } else {
            holder.setVisible(R.id.tv_hot, false)
        }
    }
}
