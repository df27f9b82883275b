/*
 * Binds a recommendation section header with the column name, the show-more text and an icon. The
 * icon comes from the column's own icon when there is one. Otherwise it comes from a bundled
 * resource that getIcon chooses by showMode.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.R
import com.kx.android.home.databinding.ItemRecommendTitleHeaderBinding
import com.kx.android.home.entity.recommend.RecommendTitleBean
import com.kx.baselibrary.utils.GlideUtil

class RecommendTitleItemBinder : QuickViewBindingItemBinder<RecommendTitleBean, ItemRecommendTitleHeaderBinding>() {

    override fun convert(holder: BinderVBHolder<ItemRecommendTitleHeaderBinding>, data: RecommendTitleBean) {
        holder.viewBinding.tvTitle.text = data.d.opusColumn.name
        holder.viewBinding.tvMore.text = data.d.opusColumn.showMore
        // any holds either icon.f or a drawable resource id, so loadImage gets whichever is
        // available. For example, a column with no icon and showMode 8 loads ic_home_mode_3.
        val any = data.d.opusColumn.icon?.f ?: getIcon(data.d.opusColumn.showMode)
        GlideUtil.loadImage(holder.viewBinding.ivIcon.context, any, holder.viewBinding.ivIcon)
    }

    /**
     * Maps showMode to a bundled icon. Modes 3 and 8 share one icon, and any mode not listed, such
     * as 0 or 7, falls back to the mode 1 icon.
     */
    private fun getIcon(mode: Int): Int {
        return when (mode) {
            1 -> {
                R.mipmap.ic_home_mode_1
            }

            2 -> {
                R.mipmap.ic_home_mode_2
            }

            3, 8 -> {
                R.mipmap.ic_home_mode_3
            }

            4 -> {
                R.mipmap.ic_home_mode_4
            }

            5 -> {
                R.mipmap.ic_home_mode_5
            }

            6 -> {
                R.mipmap.ic_home_mode_6
            }

            else -> {
                R.mipmap.ic_home_mode_1
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendTitleHeaderBinding {
        return ItemRecommendTitleHeaderBinding.inflate(layoutInflater, parent, false)
    }
}
