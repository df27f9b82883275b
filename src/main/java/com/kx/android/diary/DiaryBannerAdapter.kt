/*
 * Fills each banner page with one diary-home banner entry. getLayoutId supplies item_banner, and
 * bindData binds that view and loads the entry's image into ivBanner with rounded corners through
 * GlideUtil.
 */
package com.kx.android.diary

import com.kx.android.diary.databinding.ItemBannerBinding
import com.kx.android.repository.bean.diary.DiaryHomeBean
import com.kx.baselibrary.utils.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DiaryBannerAdapter : BaseBannerAdapter<DiaryHomeBean.DataBean.BannerBean>() {
    override fun bindData(
        holder: BaseViewHolder<DiaryHomeBean.DataBean.BannerBean>?,
        data: DiaryHomeBean.DataBean.BannerBean,
        position: Int,
        pageSize: Int
    ) {
        // When the holder is null, nothing is bound and the page keeps its previous content.
        holder?.let {
            ItemBannerBinding.bind(it.itemView).also {  binding->
                GlideUtil.loadCorner(binding.ivBanner.context,data.image.f,binding.ivBanner,R.dimen._8dp)
            }
        }
    }

    /**
     * Every view type uses the same item_banner layout, which ItemBannerBinding.bind expects.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner

}
