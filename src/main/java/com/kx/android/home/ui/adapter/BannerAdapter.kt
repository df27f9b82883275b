/*
 * Adapter for the home recommendation banner: each page uses item_banner and loads the banner
 * image into it with rounded corners.
 */
package com.kx.android.home.ui.adapter

import com.kx.android.home.R
import com.kx.android.home.databinding.ItemBannerBinding
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.utils.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 首页推荐 banner
 */
class BannerAdapter : BaseBannerAdapter<HomeRecommend.DataBean.BannerBean>() {
    override fun bindData(
        holder: BaseViewHolder<HomeRecommend.DataBean.BannerBean>?,
        data: HomeRecommend.DataBean.BannerBean,
        position: Int,
        pageSize: Int
    ) {
        holder?.let {
            // Binds the already inflated item view instead of inflating again; a null holder skips
            // binding.
            ItemBannerBinding.bind(it.itemView).also { binding ->
                GlideUtil.loadCorner(binding.ivBanner.context, data.image?.f, binding.ivBanner, R.dimen._8dp)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner
}
