/*
 * Binds home-recommend diary entries to a 2x2 cell showing a mood label and icon, a formatted
 * date, a cover, the author avatar and a title. The entry's opusProperty picks both the mood text
 * color and the mood icon through two parallel lookups. Missing nested fields fall back to empty
 * strings.
 */
package com.kx.android.home.ui.adapter.recommend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class DiaryWith2X2Adapter : BaseQuickAdapter<HomeRecommend.DataBean.HomeColumnsBean.OpusListBean, BaseViewHolder>(R.layout.item_home_diary_2x2), LoadMoreModule {
    var columnId = 0
    override fun convert(holder: BaseViewHolder, item: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean) {
        holder.setTextColor(R.id.tv_mood, getMoodColor(item.opusProperty))
        GlideUtil.loadImage(holder.getView<ImageView>(R.id.iv_mood).context, getMoodImage(item.opusProperty), holder.getView(R.id.iv_mood))
        // A null diary or a null date is formatted as the string "0".
        val time = DateUtil.formatDate("${item.opusDiary?.date ?: 0}")
        holder.setText(R.id.tv_mood, item.opusDiary?.mood ?: "")
        holder.setText(R.id.tv_time, time)
        GlideUtil.loadDiaryCover(holder.getView<ImageView>(R.id.iv_cover).context, item.opusImages?.f ?: "", holder.getView(R.id.iv_cover))
        GlideUtil.loadAvatarCover(holder.getView<ImageView>(R.id.iv_avatar).context, item.userInfo?.icon?.f ?: "", holder.getView(R.id.iv_avatar))
        holder.setText(R.id.tv_title, item.opusTitle ?: "")
    }

    /**
     * Maps mood types 1 to 6 to their color resources and resolves the resource to a color value
     * through DisplayUtil, because setTextColor takes a color and not a resource id. Any other
     * type, such as 0 or 9, uses the color of mood 1.
     */
    private fun getMoodColor(type: Int): Int {
        val color = when (type) {
            1 -> {
                R.color.diary_mood_1
            }
            2 -> {
                R.color.diary_mood_2
            }
            3 -> {
                R.color.diary_mood_3
            }
            4 -> {
                R.color.diary_mood_4
            }
            5 -> {
                R.color.diary_mood_5
            }
            6 -> {
                R.color.diary_mood_6
            }
            else -> R.color.diary_mood_1
        }
        return DisplayUtil.getColor(color)
    }

    /**
     * Follows the same mapping as getMoodColor but returns the mipmap resource id unresolved, and
     * the image loader takes it directly. Type 3 gives ic_diary_mood_3, and out-of-range types
     * give the icon of mood 1.
     */
    private fun getMoodImage(type: Int): Int {
        val image = when (type) {
            1 -> {
                R.mipmap.ic_diary_mood_1
            }
            2 -> {
                R.mipmap.ic_diary_mood_2
            }
            3 -> {
                R.mipmap.ic_diary_mood_3
            }
            4 -> {
                R.mipmap.ic_diary_mood_4
            }
            5 -> {
                R.mipmap.ic_diary_mood_5
            }
            6 -> {
                R.mipmap.ic_diary_mood_6
            }
            else -> R.mipmap.ic_diary_mood_1
        }
        return image
    }
}
