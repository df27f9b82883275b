/*
 * Binds the user's own works. Each row gets a title, intro, heat and comment counts, a cover, and
 * a status label whose color and text depend on status. The row layout is passed to the
 * constructor, so one binding serves several layouts. Any layout used must contain every view id
 * read here, plus iv_edit, which is registered for child clicks.
 */
package com.kx.android.usercenter.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.me.OpusList
import com.kx.android.usercenter.R
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class CreationListAdapter(layout: Int) :
    BaseQuickAdapter<OpusList.DataBean.OpusDataBean, BaseViewHolder>(layout),
    LoadMoreModule {

    init {
        // Taps on iv_edit go to the adapter's item child click listener, not the row click.
        addChildClickViewIds(R.id.iv_edit)
    }

    override fun convert(holder: BaseViewHolder, item: OpusList.DataBean.OpusDataBean) {
        //标题
        holder.setText(R.id.tv_title, item.title)
        //简介
        holder.setText(R.id.tv_intro, item.intro)
        //热度
        holder.setText(R.id.tv_hot, item.hotCount.toString())
        //评论
        holder.setText(R.id.tv_comment, item.commentCount.toString())
        //封面
        val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
        // The cover is loaded with the avatar loader, from image.f.
        GlideUtil.loadAvatarCover(iv_cover.context, item.image.f, iv_cover)
        //status配置
        val tv_status = holder.getView<TextView>(R.id.tv_status)
        // Statuses 0, 2, 3 and 4 show statusString in a color chosen by status. Status 1 shows the
        // relative time of addTime instead. Any other value sets nothing, so the label keeps
        // whatever text and color the recycled view had before.
        when (item.status) {
            0 -> {
                tv_status.setTextColor(DisplayUtil.getColor(R.color.color_text_theme))
                tv_status.text = item.statusString
            }

            1 -> {
                tv_status.setTextColor(DisplayUtil.getColor(R.color.theme_text_color_light))
                // addTime is passed to formatWhen as a string.
                tv_status.text = DateUtil.formatWhen(item.addTime.toString())
            }

            2 -> {
                tv_status.setTextColor(DisplayUtil.getColor(R.color.color_text_review))
                tv_status.text = item.statusString
            }

            3 -> {
                tv_status.setTextColor(DisplayUtil.getColor(R.color.color_text_theme))
                tv_status.text = item.statusString
            }

            4 -> {
                tv_status.setTextColor(DisplayUtil.getColor(R.color.theme_text_color_light))
                tv_status.text = item.statusString
            }
        }
    }
}
