/*
 * Binds one ColumnListBean to a comic cell in a list that supports loading more pages. convert
 * reads the cover, hot count and title from fromHomeData when it is set, otherwise from
 * fromColumnData, and otherwise blanks them. When opusType is 4, the title is hidden behind a
 * series badge with the count. Each source branch also colors the cover background from
 * opusBgcolor and shows the creator avatar only for opusType 5. After the branch, the title, hot
 * count and cover are written, with the cover loaded through GlideUtil.loadComicCover.
 */
package com.kx.android.home.ui.adapter.columns

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.baselibrary.utils.GlideUtil

class ColumnComicAdapter : BaseQuickAdapter<ColumnListBean, BaseViewHolder>(R.layout.item_column_comic),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ColumnListBean) {
        // This is nullable because opusTitle is assigned unchanged, and the final setText on
        // tv_title runs only when it is non-null.
        val title: String?
        val hotCount: String
        val coverImg: String
        when {
            // fromHomeData takes precedence, so fromColumnData is used only when fromHomeData is
            // null.
            item.fromHomeData != null -> {
                hotCount = item.fromHomeData!!.hotCount.toString()
                coverImg = item.fromHomeData!!.opusImages.f
                if (item.fromHomeData!!.opusType == 4) {
                    title = ""
                    holder.setVisible(R.id.iv_series, true)
                    holder.setVisible(R.id.tv_series, true)
                    holder.setText(R.id.tv_series, "${item.fromHomeData!!.count}集")
                } else {
                    title = item.fromHomeData!!.opusTitle
                    holder.setGone(R.id.iv_series, true)
                    holder.setGone(R.id.tv_series, true)
                }
                // An invalid color string is ignored
                runCatching {
                    // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for anything else. In that case view_cover_bg keeps
                    // the background it already had.
                    holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.fromHomeData!!.opusBgcolor))
                }
                holder.getView<ImageView>(R.id.iv_avatar).apply {
                    // The avatar is loaded and shown only for opusType 5. For every other type the
                    // drawable is cleared and the view is hidden, so a reused cell does not keep
                    // the previous item's avatar.
                    if (item.fromHomeData!!.opusType == 5) {
                        // If userInfo or icon is null, the safe calls pass null on to
                        // loadAvatarCover.
                        GlideUtil.loadAvatarCover(context, item.fromHomeData!!.userInfo?.icon?.f, this)
                        visibility = View.VISIBLE
                    } else {
                        setImageDrawable(null)
                        visibility = View.GONE
                    }
                }
            }
            // These are the same steps as the fromHomeData branch, applied to fromColumnData.
            item.fromColumnData != null -> {
                hotCount = item.fromColumnData!!.hotCount.toString()
                coverImg = item.fromColumnData!!.opusImages.f
                if (item.fromColumnData!!.opusType == 4) {
                    title = ""
                    holder.setVisible(R.id.iv_series, true)
                    holder.setVisible(R.id.tv_series, true)
                    holder.setText(R.id.tv_series, "${item.fromColumnData!!.count}集")
                } else {
                    title = item.fromColumnData!!.opusTitle
                    holder.setGone(R.id.iv_series, true)
                    holder.setGone(R.id.tv_series, true)
                }
                // An invalid color string is ignored
                runCatching {
                    holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.fromColumnData!!.opusBgcolor))
                }
                holder.getView<ImageView>(R.id.iv_avatar).apply {
                    if (item.fromColumnData!!.opusType == 5) {
                        GlideUtil.loadAvatarCover(context, item.fromColumnData!!.userInfo?.icon?.f, this)
                        visibility = View.VISIBLE
                    } else {
                        setImageDrawable(null)
                        visibility = View.GONE
                    }
                }
            }
            else -> {
                // With no source, only the title, hot count and cover are reset. The badge,
                // background and avatar views are not touched.
                title = ""
                hotCount = ""
                coverImg = ""
            }
        }
        if (title != null) {
            holder.setText(R.id.tv_title, title)
        }
        holder.setText(R.id.tv_hot, hotCount)
        holder.getView<ImageView>(R.id.iv_cover).apply {
            GlideUtil.loadComicCover(context, coverImg, this)
        }
    }
}
