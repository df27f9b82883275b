/*
 * Shows a user's works as a timeline in a RecyclerView. The layout for each row comes from the
 * item's itemType, and each row gets an optional year header, a day and month, a cover, a heat
 * count, text, and a nested horizontal row of users who liked it. The year header compares each
 * row with the row before it in data, so rows are grouped by year only when data is in time order.
 * Tapping an avatar in a nested row calls this adapter's onItemClick, which posts an EventBus
 * event to open that user's profile.
 */
package com.kx.android.usercenter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import org.greenrobot.eventbus.EventBus

class UserProfileOpusAdapter :
    BaseMultiItemQuickAdapter<UserProfileOpusBean.DataBean.OpusListBean, BaseViewHolder>(),
    LoadMoreModule, OnItemClickListener {

    var username: String = ""
    var avatar: String = ""

    /**
     * Maps itemType to a row layout. Types 3 and 5 share the comic layout. Type 0 gets the unknown
     * layout and is bound by the fallback branch of convert.
     */
    init {
        addItemType(0, R.layout.item_profile_opus_unknown)
        addItemType(1, R.layout.item_profile_opus_audio)
        addItemType(2, R.layout.item_profile_opus_video)
        addItemType(3, R.layout.item_profile_opus_comic)
        addItemType(5, R.layout.item_profile_opus_comic)
        addItemType(6, R.layout.item_profile_opus_diary)
    }

    /**
     * Only types 6, 3, 5, 1 and 2 get the full binding. Any other type, including 0, only gets the
     * unsupported-type text written to tv_text.
     */
    override fun convert(holder: BaseViewHolder, item: UserProfileOpusBean.DataBean.OpusListBean) {
        if (listOf(
                6,
                3,
                5,
                1,
                2
            ).contains(item.itemType)
        ) {
            //热度 + 时间 + 点赞 + 标题 + 内容

            //年份
            val currentYear =
                if (holder.adapterPosition > 0)//根据当前position设置时间
                    // Builds a pair of (reference year, this row's year). The reference is the
                    // previous row's upTime, or the current clock for the first row. For example,
                    // if the previous row falls in year Y and this row in Y-1, the pair differs
                    // and the header shows Y-1.
                    DateUtil.millisecondsToDate(
                        "yyyy",
                        data[holder.adapterPosition - 1].upTime
                    ) to
                    DateUtil.millisecondsToDate("yyyy", item.upTime)
                else
                //第一条与当前年份比较
                    DateUtil.millisecondsToDate("yyyy", System.currentTimeMillis()) to
                    DateUtil.millisecondsToDate("yyyy", item.upTime)
            //跟当前展示的不同（隔年显示）
            if (currentYear.first != currentYear.second) {
                //设置展示年份
                holder.setText(R.id.tv_year, currentYear.second)
                // Both branches set visibility explicitly. Holders are recycled, and a header
                // shown for an earlier row would otherwise stay on a row in the same year.
                holder.setVisible(R.id.tv_year, true)
            } else
                holder.setGone(R.id.tv_year, true)
            val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
            //日
            holder.setText(R.id.tv_date, DateUtil.millisecondsToDate("dd", item.upTime))
            //月
            holder.setText(
                R.id.tv_month, DateUtil.millisecondsToDate(
                    "M",
                    item.upTime
                ) + "月"
            )
            //封面
            when (item.itemType) {
                //音乐加载
                1 ->
                    GlideUtil.loadAudioCover(iv_cover.context, item.image?.f, iv_cover)
                //视频
                2 ->
                    GlideUtil.loadVideoCover(iv_cover.context, item.image?.f, iv_cover)
                //日记
                6 -> {
                    //日记要加载封面
                    GlideUtil.loadDiaryCover(iv_cover.context, item.image?.f, iv_cover)
                }
                //漫画加載
                3, 5 -> {
                    // runCatching swallows any failure from Color.parseColor on a missing or
                    // malformed bgColor. The comic cover still loads below it.
                    runCatching {
                        holder.setBackgroundColor(
                            R.id.view_cover_bg,
                            Color.parseColor(item.bgColor)
                        )
                    }
                    GlideUtil.loadComicCover(iv_cover.context, item.image?.f, iv_cover)
                }
            }

            //添加热度
            holder.setText(R.id.tv_hot_count, item.hotCount.toString())
            //添加标题
            if (item.itemType == 6) {
                // For diary rows, a null or empty title hides tv_title, and the diary's mood text
                // goes into tv_text.
                if (item.title.isNullOrEmpty())
                //没有标题不显示
                    holder.setGone(R.id.tv_title, true)
                else {
                    //显示主题
                    holder.setText(R.id.tv_title, item.title)
                    // Made visible again because the view may have been hidden while bound to an
                    // earlier diary row with no title.
                    holder.setVisible(R.id.tv_title, true)
                }
                //填充内容
                holder.setText(R.id.tv_text, item.mood ?: "")
                //设置颜色
                holder.setTextColor(R.id.tv_text, getMoodColor(item.opusProperty))
                //设置图标
                val iv_mood = holder.getView<ImageView>(R.id.iv_mood)
                // The mood icon and the text color both come from opusProperty, through
                // getMoodImage and getMoodColor.
                GlideUtil.loadImage(
                    iv_mood.context,
                    getMoodImage(item.opusProperty),
                    iv_mood
                )
            } else {
                //填充内容
                holder.setText(R.id.tv_text, item.title ?: "")
                // Non-diary rows show their title in tv_text with the theme text color instead of
                // a mood color.
                holder.setTextColor(R.id.tv_text, DisplayUtil.getColor(R.color.theme_text_color))
            }
            //单独处理like
            val like_adapter = holder.getView<RecyclerView>(R.id.rv_content).apply {
                // Every bind installs a new layout manager and LikeUserAdapter, so no nested list
                // state carries over from the row this holder showed before.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = LikeUserAdapter()
            }.adapter as LikeUserAdapter

            // The nested adapter reports avatar taps to this adapter's onItemClick, which receives
            // the nested adapter as its argument.
            like_adapter.setOnItemClickListener(this)//点击监听，跳转
            // like_count is the size of the list that was sent, while tv_like_count shows
            // likeCount. With likeCount 12 and three users in likeUserList, the text reads 12 and
            // three avatars appear.
            val like_count = item.likeUserList?.size ?: 0  //个数
            //点赞个数
            holder.setText(R.id.tv_like_count, "${item.likeCount}人觉得很赞")
            //有点赞
            if (like_count != 0) {
                like_adapter.setList(item.likeUserList)//点赞列表
                holder.setVisible(R.id.ll_like, true)//设置显示
            } else {
                //无点赞
                holder.setGone(R.id.ll_like, true)
                // Clears the nested list so a recycled holder does not keep avatars from a
                // previous row.
                like_adapter.setList(emptyList())
            }
        } else {
            holder.setText(R.id.tv_text, "当前版本不支持的消息类型")
        }
    }

    /**
     * Uses the tap position to find the liking user in the nested adapter's data, then posts a
     * USER_PROFILE event carrying that user's id under "userId".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.data as? MutableList<UserProfileOpusBean.DataBean.OpusListBean.LikeUserListBean>)?.let {
            EventBus.getDefault()
                .post(
                    IndexToActivityEvent(
                        IndexToActivityEvent.USER_PROFILE,
                        bundleOf(
                            "userId" to it[position].id
                        )
                    )
                )
        }
    }

    /**
     * Maps opusProperty 1 to 6 to its mood color. Any other value falls back to mood 1's color.
     */
    private fun getMoodColor(type: Int) =
        DisplayUtil.getColor(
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

    /**
     * Maps opusProperty 1 to 6 to its mood icon. Any other value falls back to mood 1's icon.
     */
    private fun getMoodImage(type: Int) =
        when (type) {
            1 -> R.mipmap.ic_diary_mood_1
            2 -> R.mipmap.ic_diary_mood_2
            3 -> R.mipmap.ic_diary_mood_3
            4 -> R.mipmap.ic_diary_mood_4
            5 -> R.mipmap.ic_diary_mood_5
            6 -> R.mipmap.ic_diary_mood_6
            else -> R.mipmap.ic_diary_mood_1
        }

    /**
     * Single-layout adapter for the nested row of users who liked a work. It only binds each
     * user's avatar.
     */
    class LikeUserAdapter :
        BaseQuickAdapter<UserProfileOpusBean.DataBean.OpusListBean.LikeUserListBean, BaseViewHolder>(
            layoutResId = R.layout.item_user_like_icon
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: UserProfileOpusBean.DataBean.OpusListBean.LikeUserListBean
        ) {
            val iv_avatar = holder.getView<ImageView>(R.id.iv_avatar)
            // Loads the default avatar resource when the user's icon or its f is null.
            GlideUtil.loadAvatarCover(
                iv_avatar.context,
                item.icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
                iv_avatar
            )
        }
    }
}
