/*
 * Binds one diary entry into a list row. Its status chooses a weather label or a status label. Its
 * mood number chooses an icon and one tint shared by the mood text and the month line. Its date in
 * seconds becomes a month and a day, and its first scene image becomes the cover.
 */
package com.kx.android.diary.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.diary.R
import com.kx.android.diary.databinding.ItemMyDiaryItemBinding
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import java.util.Calendar

class MyDiaryItemBinder : QuickViewBindingItemBinder<DiaryDetailBean.DataBean.OpusDiarysBean, ItemMyDiaryItemBinding>() {
    override fun convert(
        holder: BinderVBHolder<ItemMyDiaryItemBinding>,
        data: DiaryDetailBean.DataBean.OpusDiarysBean
    ) {
        // Rows are recycled, so each branch sets both the visibility and the text of the status
        // and weather views; otherwise an earlier entry's values would remain.
        data.opusInfo.run {
            when (status) {
                1 -> {
                    holder.viewBinding.run {
                        ivWeather.isVisible = true
                        tvStatus.isVisible = false
                        tvStatus.text = ""
                    }
                    holder.setText(R.id.tv_weather, data.opusDiary?.weather ?: "")
                }
                else -> holder.viewBinding.run {
                    // isInvisible keeps the icon's space in the layout, so the row does not shift
                    // between statuses.
                    ivWeather.isInvisible = true
                    tvWeather.text = ""
                    tvStatus.isVisible = true
                    tvStatus.text = statusString
                }
            }
        }
        holder.setTextColor(R.id.tv_mood, getMoodColor(data.opusInfo.opusProperty))
        holder.setBackgroundColor(R.id.view_month_line, getMoodColor(data.opusInfo.opusProperty))
        holder.setText(R.id.tv_mood, data.opusDiary.mood)
        holder.getView<ImageView>(R.id.iv_mood).run {
            GlideUtil.loadImage(
                context, getMoodImage(data.opusInfo.opusProperty),
                holder.getView(R.id.iv_mood)
            )
        }
        // The date is held in seconds and is scaled to milliseconds; a null date falls back to 0,
        // the epoch, in the device's default time zone.
        val date = (data.opusDiary?.date ?: 0L)
        with(Calendar.getInstance()) {
            timeInMillis = date * 1000
            // Calendar.MONTH counts from 0, so a raw value of 11 is shown as 12.
            val month: Int = get(Calendar.MONTH) + 1
            holder.setText(R.id.tv_month, "${month}月")
            holder.setText(R.id.tv_day, get(Calendar.DAY_OF_MONTH).toString())
        }
        // With no scenes, the empty string is passed to the loader.
        holder.getView<ImageView>(R.id.iv_cover).run {
            GlideUtil.loadDiaryCover(
                context, data.opusDiary?.scene?.getOrNull(0)?.image?.f
                    ?: "", holder.getView(R.id.iv_cover)
            )
        }
        // weather icon, sunny when unknown
        when (data.opusDiary.weather ?: "晴天") {
            "下雨" -> R.mipmap.ic_diary_weather_rain
            "下雪" -> R.mipmap.ic_diary_weather_snow
            "多云" -> R.mipmap.ic_diary_weather_cloud
            "大风" -> R.mipmap.ic_diary_weather_wind
            "晴天" -> R.mipmap.ic_diary_weather_sunny
            "雷电" -> R.mipmap.ic_diary_weather_thunder
            else -> R.mipmap.ic_diary_weather_sunny
        }.let {
            // Runs on every bind, even when the status branch has made the icon invisible.
            GlideUtil.loadImage(holder.viewBinding.ivWeather.context,it,holder.viewBinding.ivWeather)
        }

    }

    /**
     * 心情图标
     */
    private fun getMoodImage(type: Int): Int = when (type) {
        // Mood numbers 1 to 6 each have their own icon; any other value, such as 0 or 7, falls
        // back to the first.
        1 -> R.mipmap.ic_diary_mood_1
        2 -> R.mipmap.ic_diary_mood_2
        3 -> R.mipmap.ic_diary_mood_3
        4 -> R.mipmap.ic_diary_mood_4
        5 -> R.mipmap.ic_diary_mood_5
        6 -> R.mipmap.ic_diary_mood_6
        else -> R.mipmap.ic_diary_mood_1
    }


    /**
     * 心情颜色
     */
    private fun getMoodColor(type: Int): Int {
        // Same range and fallback as getMoodImage; the resource id is resolved to a color int,
        // which setTextColor and setBackgroundColor expect.
        val color = when (type) {
            1 -> R.color.diary_mood_1
            2 -> R.color.diary_mood_2
            3 -> R.color.diary_mood_3
            4 -> R.color.diary_mood_4
            5 -> R.color.diary_mood_5
            6 -> R.color.diary_mood_6
            else -> R.color.diary_mood_1
        }
        return DisplayUtil.getColor(color)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMyDiaryItemBinding {
       // Passing parent with attachToRoot false gives the root its layout params and leaves
       // attaching to the list.
       return ItemMyDiaryItemBinding.inflate(layoutInflater, parent, false)
    }

}
