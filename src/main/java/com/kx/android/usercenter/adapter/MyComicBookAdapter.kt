/*
 * Binds each of the user's comic book entries into an item_follow_comic_book row. The title,
 * intro, hot and comment counts go in as text, the background colour is parsed from the item, the
 * cover is loaded through GlideUtil, and the status line gets a colour and text chosen by the
 * status code. LoadMoreModule adds the adapter library's load-more support. The edit icon is
 * registered as a child click view, so its taps go to the adapter's child click listener and not
 * to the item click listener.
 */
package com.kx.android.usercenter.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.android.usercenter.R
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class MyComicBookAdapter :
    BaseQuickAdapter<MyComicBook.DataBean.OpusListBean, BaseViewHolder>(R.layout.item_follow_comic_book), LoadMoreModule {

    init {
        // Without this registration, taps on iv_edit would not be passed to the child click
        // listener set on the adapter.
        addChildClickViewIds(R.id.iv_edit)
    }

    override fun convert(holder: BaseViewHolder, item: MyComicBook.DataBean.OpusListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_intro, item.intro)
        // The counts are turned into strings because BaseViewHolder.setText with an Int argument
        // treats it as a string resource id, so passing a raw count such as 42 would look up
        // resource 42.
        holder.setText(R.id.tv_hot, item.hotCount.toString())
        holder.setText(R.id.tv_comment, item.commentCount.toString())
        // An invalid colour string leaves the background unchanged
        runCatching {
            holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.bgColor))
        }
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        // When the item has no image, null is passed on as the cover source.
        GlideUtil.loadComicCover(ivCover.context, item.image?.f, ivCover)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        // Codes 0 and 3 share the theme colour, 2 uses the review colour, and each of these shows
        // getStatusString(). Code 1 shows a formatted time instead. Any other code sets nothing,
        // so a recycled row keeps its earlier status text and colour.
        when (item.status) {
            0 -> {
                tvStatus.setTextColor(DisplayUtil.getColor(R.color.color_text_theme))
                tvStatus.text = item.getStatusString()
            }
            1 -> {
                tvStatus.setTextColor(DisplayUtil.getColor(R.color.theme_text_color_light))
                // The numeric time is handed to DateUtil.formatWhen in its string form.
                tvStatus.text = DateUtil.formatWhen(item.time.toString())
            }
            2 -> {
                tvStatus.setTextColor(DisplayUtil.getColor(R.color.color_text_review))
                tvStatus.text = item.getStatusString()
            }
            3 -> {
                tvStatus.setTextColor(DisplayUtil.getColor(R.color.color_text_theme))
                tvStatus.text = item.getStatusString()
            }
        }
    }
}
