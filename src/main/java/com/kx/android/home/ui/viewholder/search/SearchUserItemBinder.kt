/*
 * Fills one search-result row for a single user: nickname, an "ID "-prefixed number, an avatar and
 * a follow button whose label, color and visibility follow the user data. onCreateViewBinding
 * inflates the row layout unattached to its parent. convert writes every one of these fields on
 * each bind, so a recycled row keeps nothing from the user it showed before.
 */
package com.kx.android.home.ui.viewholder.search

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.R
import com.kx.android.home.databinding.ItemSearchMoreUserBinding
import com.kx.android.home.entity.search.SearchMoreUserItemBean
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

/**
 * 搜索页面 用户列表单独的 item
 *
 */
class SearchUserItemBinder :
    QuickViewBindingItemBinder<SearchMoreUserItemBean, ItemSearchMoreUserBinding>() {

    /**
     * 执行数据绑定
     */
    override fun convert(
        holder: BinderVBHolder<ItemSearchMoreUserBinding>,
        data: SearchMoreUserItemBean
    ) {
        holder.viewBinding.tvNickname.text = data.userListBean.name
        holder.viewBinding.tvId.text = "ID ${data.userListBean.number}"
        // When icon or its f is null, the default avatar drawable resource is loaded instead.
        GlideUtil.loadAvatarCover(
            holder.viewBinding.ivCover.context,
            data.userListBean.icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
            holder.viewBinding.ivCover
        )
        // Only 0 gives the "关注" label on the confirm color; any other value shows "已关注" on the
        // disabled color.
        if (data.userListBean.isFollow == 0) {
            holder.viewBinding.tvFollow.text = "关注"
            holder.viewBinding.tvFollow.background =
                ColorDrawable(DisplayUtil.getColor(R.color.theme_btn_confirm))
        } else {
            holder.viewBinding.tvFollow.text = "已关注"
            holder.viewBinding.tvFollow.background =
                ColorDrawable(DisplayUtil.getColor(R.color.btn_disable_color))
        }
        // The button is hidden on the signed-in user's own entry. INVISIBLE keeps its layout
        // space, and the else branch makes it visible again on recycled rows.
        if (data.userListBean.id == DataOperation.getUserInfoNotNull().id) {
            holder.viewBinding.tvFollow.visibility = View.INVISIBLE
        } else {
            holder.viewBinding.tvFollow.visibility = View.VISIBLE
        }
    }

    /**
     * 数据和布局之间的桥梁
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSearchMoreUserBinding.inflate(layoutInflater, parent, false)
}
