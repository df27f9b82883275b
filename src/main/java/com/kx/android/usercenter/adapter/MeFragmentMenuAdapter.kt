/*
 * Binds menu rows from nullable MeFragmentMenu items, showing the title and the icon drawable.
 */
package com.kx.android.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.usercenter.R
import com.kx.android.usercenter.entity.MeFragmentMenu
import com.kx.baselibrary.utils.DisplayUtil

class MeFragmentMenuAdapter :
    BaseQuickAdapter<MeFragmentMenu?, BaseViewHolder>(R.layout.item_me_fragment_menu) {

    override fun convert(holder: BaseViewHolder, item: MeFragmentMenu?) {
        holder.setText(R.id.tv_menu, item?.title)
        // A null item or icon passes a null drawable, which clears any icon left from a recycled
        // row.
        holder.setImageDrawable(R.id.iv_icon, item?.icon?.let {
            DisplayUtil.getDrawable(
                it
            )
        })
    }
}
