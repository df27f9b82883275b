/*
 * Binds home-recommend opus entries to a comic cell with title, hot count and cover, a series
 * badge for type 4, an author avatar for type 5, and a background tint taken from the entry's
 * color string. Each of these visuals is set in both branches so that recycled holders are fully
 * reset, and the adapter supports paged loading.
 */
package com.kx.android.home.ui.adapter.recommend

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.utils.GlideUtil

class ComicWith3X2Adapter : BaseQuickAdapter<HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, BaseViewHolder>(R.layout.item_column_comic), LoadMoreModule {
    var columnId = 0
    override fun convert(holder: BaseViewHolder, item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean) {
        holder.setText(R.id.tv_title, item.opusTitle)
        holder.setText(R.id.tv_hot, "${item.hotCount}")
        GlideUtil.loadComicCover(holder.getView<ImageView>(R.id.iv_cover).context, item.opusImages.f, holder.getView(R.id.iv_cover))
        // As in the other recommend adapters, type 4 shows the count badge and any other type
        // hides it.
        if (item.opusType == 4) {
            holder.setVisible(R.id.iv_series, true)
            holder.setVisible(R.id.tv_series, true)
            holder.setText(R.id.tv_series, "${item.count}集")
        } else {
            holder.setGone(R.id.iv_series, true)
            holder.setGone(R.id.tv_series, true)
        }

        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        // The avatar icon URL may be null at either step, and a null is passed through to the
        // loader as it is. Other types clear the drawable before hiding the view, so a reused view
        // holds no stale image.
        if (item.opusType == 5) {
            GlideUtil.loadAvatarCover(imageView.context, item.userInfo?.icon?.f, imageView)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE
        }

        // Color.parseColor throws on a malformed or unknown color string. That failure is
        // swallowed, and the background is then cleared to transparent.
        kotlin.runCatching {
            holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.opusBgcolor))
        }.onFailure {
            holder.setBackgroundColor(R.id.view_cover_bg, Color.TRANSPARENT)
        }
    }
}
