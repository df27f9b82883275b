/*
 * Supplies diary pages to a ViewPager and reuses page views through a pool. destroyItem moves a
 * removed view into the pool, and instantiateItem takes views back from it before inflating new
 * ones. Each view carries its ViewHolder in its tag, so a reused view skips the view lookups.
 */
package com.kx.android.diary.ui.player

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.kx.android.diary.R
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.baselibrary.view.NoScrollViewPager

class DiaryPlayerAdapter : PagerAdapter {
    /**
     * Views released by destroyItem, waiting for reuse; taken from the front.
     */
    private val mViewPool: MutableList<View> = mutableListOf()
    private var diaryBean: List<DiaryDetailBean.DataBean.OpusDiarysBean>? = null

    constructor() : super()

    constructor(diaries: List<DiaryDetailBean.DataBean.OpusDiarysBean>) : super() {
        diaryBean = diaries
    }

    fun setList(diaries: List<DiaryDetailBean.DataBean.OpusDiarysBean>) {
        diaryBean = diaries
        // Without this call the pager would keep its old page count.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return diaryBean?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context: Context = container.context
        var itemView: View? = null
        // A pooled view already has its ViewHolder in its tag; only a fresh inflate builds a new
        // one.
        if (mViewPool.size > 0) {
            itemView = mViewPool[0]
            mViewPool.removeAt(0)
        }
        val holder: ViewHolder
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.fragment_diary_player, container, false)
            holder = ViewHolder(itemView)
        } else {
            holder = itemView.tag as ViewHolder
        }
        val diaryBeanData = diaryBean?.get(position)
        // With no entry at this position, the view is returned without being added to the
        // container.
        if (diaryBeanData == null) {
            return itemView!!

        }
        Log.d("DiaryPlayerAdapter", "----->  instantiateItem() called")
        holder.mPosition = position
        // The returned view is itself the page key, which isViewFromObject compares by identity.
        container.addView(itemView)

        return itemView!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val itemView: View = `object` as View
        container.removeView(itemView)
        // The view is kept for the next instantiateItem.
        mViewPool.add(itemView)
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }


    /**
     * Finds the page's child views once; the init block stores the holder in the view's tag so
     * instantiateItem can fetch it again. itemView must not be null.
     */
    class ViewHolder(itemView: View?) {
        var ivBackground: ImageView
        var viewPager: NoScrollViewPager
        var tvNickname: TextView
        var tvShareCount: TextView
        var tvLikeCount: TextView
        var tvMood: TextView
        var tvWeather: TextView
        var ivMood: ImageView
        var ivWeather: ImageView
        var ivAvatar: ImageView
        var ivLike: ImageView
        var ivShare: ImageView
        var ivRecord: ImageView

        /**
         * The pager position this holder was last bound to; set in instantiateItem.
         */
        var mPosition = 0

        init {
            ivBackground = itemView!!.findViewById(R.id.iv_background)
            viewPager = itemView.findViewById(R.id.vp_container)
            tvNickname = itemView.findViewById(R.id.tv_username)
            tvMood = itemView.findViewById(R.id.tv_mood)
            tvWeather = itemView.findViewById(R.id.tv_weather)
            ivMood = itemView.findViewById(R.id.iv_mood)
            ivWeather = itemView.findViewById(R.id.iv_weather)
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            ivLike = itemView.findViewById(R.id.iv_like)
            ivShare = itemView.findViewById(R.id.iv_share)
            ivRecord = itemView.findViewById(R.id.iv_record)
            tvShareCount = itemView.findViewById(R.id.tv_share_count)
            tvLikeCount = itemView.findViewById(R.id.tv_like_count)
            itemView.tag = this
        }
    }

}
