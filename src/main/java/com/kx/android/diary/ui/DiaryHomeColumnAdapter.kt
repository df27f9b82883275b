/*
 * Binds diary column entries into 2x2 grid cells of a quick adapter that supports load-more
 * paging. For each item, convert fills the mood text, the mood colour and icon chosen from
 * opusProperty, a formatted date, the title, the cover image and the author's avatar. Missing
 * fields fall back to empty strings or zero, so an absent value binds blank content.
 */
package com.kx.android.diary.ui

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.diary.R
import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class DiaryHomeColumnAdapter :
    BaseQuickAdapter<DiaryColumnBean.DataBean.OpusListBean, BaseViewHolder>(R.layout.item_diary_column_2x2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DiaryColumnBean.DataBean.OpusListBean) {
        // The mood text comes from opusDiary, while its colour and icon both come from
        // opusProperty through the two lookups below.
        holder.setText(R.id.tv_mood,
            item.opusDiary?.mood ?: "")
            .setTextColor(R.id.tv_mood, getMoodColor(item.opusProperty))

        (holder.getView<ImageView>(R.id.iv_mood)).apply {
            GlideUtil.loadImage(context, getMoodImage(item.opusProperty), this)
        }

        // A missing date becomes 0 and is turned into the string "0" before DateUtil.formatDate
        // receives it.
        holder.setText(R.id.tv_time,
                DateUtil.formatDate((item.opusDiary?.date ?: 0).toString()))
            .setText(R.id.tv_title, item.opusTitle ?: "")

        (holder.getView<ImageView>(R.id.iv_cover)).apply {
            GlideUtil.loadDiaryCover(context,item.opusImages?.f ?: "",this)
        }
        (holder.getView<ImageView>(R.id.iv_avatar)).apply {
            GlideUtil.loadAvatarCover(context,item.userInfo?.icon?.f ?: "", this)
        }
    }

    /**
     * Maps opusProperty values 1 to 6 to their mood colours, and any other value, such as 0 or 7,
     * falls back to the first colour.
     */
    private fun getMoodColor(type: Int): Int {
        return DisplayUtil.getColor(
            when (type) {
                1 -> R.color.diary_mood_1
                2 -> R.color.diary_mood_2
                3 -> R.color.diary_mood_3
                4 -> R.color.diary_mood_4
                5 -> R.color.diary_mood_5
                6 -> R.color.diary_mood_6
                else -> R.color.diary_mood_1
            }
        )
    }

    /**
     * Uses the same 1-to-6 mapping for icons, so an out-of-range value like 7 gets the first icon
     * and the first colour together.
     */
    private fun getMoodImage(type: Int): Int {
        return when (type) {
            1 -> R.mipmap.ic_diary_mood_1
            2 -> R.mipmap.ic_diary_mood_2
            3 -> R.mipmap.ic_diary_mood_3
            4 -> R.mipmap.ic_diary_mood_4
            5 -> R.mipmap.ic_diary_mood_5
            6 -> R.mipmap.ic_diary_mood_6
            else -> R.mipmap.ic_diary_mood_1
        }
    }
}
