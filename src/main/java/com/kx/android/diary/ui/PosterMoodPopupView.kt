/*
 * Shows a bottom popup where the user picks one of six mood icons from a four-column grid and
 * confirms the choice. lastPosition is the shared state: onCreate uses it for the large preview,
 * the item binder uses it to outline the chosen cell, onItemClick overwrites it and redraws, and
 * the confirm button reports it to MoodPopupListener before dismissing. A value of -1 means
 * nothing is chosen, so no preview is drawn and confirm only closes the popup.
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

class PosterMoodPopupView(context: Context, var lastPosition: Int, val callback: MoodPopupListener) : BottomPopupView(context), View.OnClickListener, OnItemClickListener {

    private lateinit var imageView: ImageView

    /**
     * Drawable ids shown in the grid; a list index is the value passed to onMoodSelected and must
     * line up with the labels in mood.
     */
    private val moodList = listOf<Int>(
        R.mipmap.ic_diary_mood_1,
        R.mipmap.ic_diary_mood_2,
        R.mipmap.ic_diary_mood_3,
        R.mipmap.ic_diary_mood_4,
        R.mipmap.ic_diary_mood_5,
        R.mipmap.ic_diary_mood_6)

    /**
     * Labels read by adapter position, so position 2 shows the third label beside ic_diary_mood_3.
     */
    private val mood = listOf("开心","心动","得意","大哭","伤心","生气")

    private lateinit var adapter: MyBaseBinderAdapter

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = MyBaseBinderAdapter()
        // The binder is registered for boxed Int, matching the Integer elements that setList later
        // supplies from moodList.
        adapter.addItemBinder(
            Int::class.javaObjectType, CustomBinder()
        );
        adapter.setOnItemClickListener(this)

        imageView = findViewById(R.id.iv_big_icon)
        // -1 marks no earlier choice; any other value indexes moodList directly.
        if (lastPosition != -1) {
            GlideUtil.loadImage(context, moodList[lastPosition], imageView)
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
                true
            )
        )
        adapter.setList(moodList)

        // Confirm reports the current lastPosition, which may be the value passed in or a later
        // tap, then closes the popup.
        findViewById<View>(R.id.ll_confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (lastPosition != -1) {
                    callback.onMoodSelected(lastPosition)
                }
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_poster_mood
    }

    /**
     * Closes the popup; the confirm button does not use this method and has its own listener.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    inner class CustomBinder : QuickViewBindingItemBinder<Int, ItemPosterMoodBinding>() {
        override fun convert(binderVBHolder: BinderVBHolder<ItemPosterMoodBinding>, item: Int) {

            binderVBHolder.viewBinding.tvText.text = mood[binderVBHolder.adapterPosition]
            // Only the cell whose position equals lastPosition gets the theme-colored stroke; the
            // else branch clears the stroke, so a reused holder drops the outline from its earlier
            // position.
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
     * Runs on a grid tap: stores the position, rebinds every cell so the old outline clears and
     * the new one appears, and refreshes the large preview. The parameter named adapter hides the
     * field, hence this.adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        lastPosition = position
        this.adapter.notifyDataSetChanged()
        GlideUtil.loadImage(context, moodList[lastPosition], imageView)
    }

    interface MoodPopupListener{
        fun onMoodSelected(type: Int)
    }

}
