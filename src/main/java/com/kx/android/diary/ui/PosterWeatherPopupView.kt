/*
 * Shows a bottom popup where the user picks one of six weather icons from a four-column grid and
 * confirms the choice. lastPosition links the steps: onCreate draws its icon as the large preview,
 * the binder outlines that cell, a tap replaces it and redraws the grid, and confirm hands both
 * the index and its label to WeatherPopupListener before dismissing. With -1 no preview is drawn
 * and confirm only dismisses.
 */
package com.kx.android.diary.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.diary.R
import com.kx.android.diary.databinding.ItemPosterMoodBinding
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lxj.xpopup.core.BottomPopupView

class PosterWeatherPopupView(context: Context, var lastPosition: Int, val callback: WeatherPopupListener) : BottomPopupView(context), View.OnClickListener, OnItemClickListener {

    private lateinit var imageView: ImageView

    /**
     * Drawable ids for the grid; an index here also selects the matching entry in weather, so both
     * lists must keep the same order.
     */
    private val weatherList = listOf<Int>(
        R.mipmap.ic_diary_weather_sunny,
        R.mipmap.ic_diary_weather_cloud,
        R.mipmap.ic_diary_weather_thunder,
        R.mipmap.ic_diary_weather_rain,
        R.mipmap.ic_diary_weather_wind,
        R.mipmap.ic_diary_weather_snow)

    /**
     * Labels chosen by adapter position; they are shown in the cells and sent with the callback.
     */
    private val weather = listOf("晴天","多云","雷电","下雨","大风","下雪")

    private lateinit var adapter: MyBaseBinderAdapter

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = MyBaseBinderAdapter()
        // Registered for boxed Int because weatherList holds Integer drawable ids.
        adapter.addItemBinder(
            Int::class.javaObjectType, CustomBinder()
        );
        adapter.setOnItemClickListener(this)

        imageView = findViewById(R.id.iv_big_icon)
        // -1 means no earlier choice; any other value indexes weatherList directly.
        if (lastPosition != -1) {
            GlideUtil.loadImage(context, weatherList[lastPosition], imageView)
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
                true
            )
        )
        adapter.setList(weatherList)

        // Sends index and label together, e.g. lastPosition 3 sends 3 and the fourth label, the
        // one shown under ic_diary_weather_rain.
        findViewById<View>(R.id.ll_confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (lastPosition != -1) {
                    callback.onWeatherSelected(lastPosition, weather[lastPosition])
                }
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_poster_weather
    }

    /**
     * Closes the popup; confirm uses its own listener instead.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    inner class CustomBinder : QuickViewBindingItemBinder<Int, ItemPosterMoodBinding>() {
        override fun convert(binderVBHolder: BinderVBHolder<ItemPosterMoodBinding>, item: Int) {

            binderVBHolder.viewBinding.tvText.text = weather[binderVBHolder.adapterPosition]
            // The outline follows lastPosition only; the else branch clears any stroke left on a
            // reused holder.
            if (binderVBHolder.adapterPosition == lastPosition) {
                binderVBHolder.viewBinding.rlContent.setStrokeColor(DisplayUtil.getColor(R.color.theme_diary_main))
            } else {
                binderVBHolder.viewBinding.rlContent.setStrokeColor(Color.TRANSPARENT)
            }
            try {
                GlideUtil.loadImage(binderVBHolder.viewBinding.ivIcon.context, item, binderVBHolder.viewBinding.ivIcon)
            } catch (e: Exception){
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemPosterMoodBinding {
            val binding = ItemPosterMoodBinding.inflate(layoutInflater, parent, false)
            return binding
        }

    }

    /**
     * Stores the tapped position, rebinds all cells to move the outline and reloads the large
     * icon; this.adapter is needed because the parameter shares the field's name.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        lastPosition = position
        this.adapter.notifyDataSetChanged()
        GlideUtil.loadImage(context, weatherList[lastPosition], imageView)
    }

    interface WeatherPopupListener{
        fun onWeatherSelected(type: Int, weather: String)
    }

}
