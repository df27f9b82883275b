/*
 * Binds one ColumnListBean to a diary cell in a list that supports loading more pages. convert
 * picks fromHomeData first and fromColumnData second. It reads the cover, avatar and mood text
 * through safe calls that fall back to empty strings, sets the title and formats the diary date
 * with DateUtil. Two private Int extensions turn the integer opusProperty into a mood icon and a
 * text color. They map 1 to 6 to their own resources and every other value to the first. The
 * shared text and images are written once after the branch.
 */
package com.kx.android.home.ui.adapter.columns

import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.entity.column.ColumnListBean
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class ColumnDiaryAdapter : BaseQuickAdapter<ColumnListBean, BaseViewHolder>(R.layout.item_home_diary_2x2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ColumnListBean) {
        val coverImg: String
        val avatar: String
        val mood: String
        val time: String
        when {
            item.fromHomeData != null -> {
                coverImg = item.fromHomeData?.opusImages?.f ?: ""
                avatar = item.fromHomeData?.userInfo?.icon?.f ?: ""
                mood = item.fromHomeData?.opusDiary?.mood ?: ""
                // opusProperty is used as an Int mood value. For example, 3 colors the mood text
                // with diary_mood_3 and loads ic_diary_mood_3 as the icon.
                holder.setTextColor(R.id.tv_mood, item.fromHomeData!!.opusProperty.getMoodColor())
                holder.getView<ImageView>(R.id.iv_mood).apply {
                    GlideUtil.loadImage(context, item.fromHomeData!!.opusProperty.getMoodImage(), this)
                }
                // A missing diary date becomes 0, so DateUtil.formatDate always receives a numeric
                // string, "0" in that case.
                time = DateUtil.formatDate((item.fromHomeData!!.opusDiary?.date ?: 0).toString())
                // A null opusTitle is shown as an empty title rather than skipped, which clears
                // any text left from a reused cell.
                holder.setText(R.id.tv_title, item.fromHomeData!!.opusTitle ?: "")
            }
            item.fromColumnData != null -> {
                coverImg = item.fromColumnData?.opusImages?.f ?: ""
                avatar = item.fromColumnData?.userInfo?.icon?.f ?: ""
                mood = item.fromColumnData?.opusDiary?.mood ?: ""
                holder.setTextColor(R.id.tv_mood, item.fromColumnData!!.opusProperty.getMoodColor())
                holder.getView<ImageView>(R.id.iv_mood).apply {
                    GlideUtil.loadImage(context, item.fromColumnData!!.opusProperty.getMoodImage(), this)
                }
                // This branch repeats the fromHomeData steps and runs only when fromHomeData is
                // null.
                time = DateUtil.formatDate((item.fromColumnData?.opusDiary?.date ?: 0).toString())
                holder.setText(R.id.tv_title, item.fromColumnData!!.opusTitle ?: "")
            }
            else -> {
                // With no source, the mood color, mood icon and title are not set. Only these four
                // values are blanked.
                coverImg = ""
                avatar = ""
                mood = ""
                time = ""
            }
        }

        // These writes come after the branch so that the empty strings from the no-source case
        // also reach the views.
        holder.setText(R.id.tv_mood, mood)
        holder.setText(R.id.tv_time, time)
        holder.getView<ImageView>(R.id.iv_cover).apply {
            GlideUtil.loadDiaryCover(context, coverImg, this)
        }
        holder.getView<ImageView>(R.id.iv_avatar).apply {
            GlideUtil.loadAvatarCover(context, avatar, this)
        }
    }

    @DrawableRes
    private fun Int.getMoodImage(): Int {
        return when(this) {
            1 -> R.mipmap.ic_diary_mood_1
            2 -> R.mipmap.ic_diary_mood_2
            3 -> R.mipmap.ic_diary_mood_3
            4 -> R.mipmap.ic_diary_mood_4
            5 -> R.mipmap.ic_diary_mood_5
            6 -> R.mipmap.ic_diary_mood_6
            else -> R.mipmap.ic_diary_mood_1
        }
    }

    @ColorInt
    private fun Int.getMoodColor(): Int {
        return DisplayUtil.getColor(
            when(this) {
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
}
