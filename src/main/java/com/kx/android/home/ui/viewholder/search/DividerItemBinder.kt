/*
 * Binds a spacer row whose sizes come from a DividerBean. convert sets the height of the inner
 * line and of the outer frame, then pads the frame on both sides, so one binder serves dividers of
 * any thickness and inset.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.databinding.ItemDividerBinding
import com.kx.android.home.entity.search.DividerBean

class DividerItemBinder : QuickViewBindingItemBinder<DividerBean, ItemDividerBinding>() {
    override fun convert(holder: BinderVBHolder<ItemDividerBinding>, data: DividerBean) {
        holder.viewBinding.divider.layoutParams.height = data.dividerHeight
        // Frame height is the top margin plus the line; for example, marginTop 24 and
        // dividerHeight 2 make the frame 26 pixels tall.
        holder.viewBinding.flDivider.layoutParams.height = data.marginTop + data.dividerHeight
        holder.viewBinding.flDivider.setPadding(data.marginHorizontal, 0, data.marginHorizontal, 0)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemDividerBinding {
        return ItemDividerBinding.inflate(layoutInflater, parent, false)
    }
}
