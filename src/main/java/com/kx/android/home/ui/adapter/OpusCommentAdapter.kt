/*
 * Binds comment rows in four layouts chosen by view type: unknown, text, voice and emotion.
 * convert fills the shared avatar and like views and then branches on the type. bindHolder fills
 * the header fields that the three known types share. Voice playback state lives in each item's
 * isPlaying flag. A tap sets that flag, and the PlayEngine callbacks clear every flag through
 * stopAll.
 */
package com.kx.android.home.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kproduce.roundcorners.RoundLinearLayout
import com.kx.android.home.R
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

/**
 * 作品评论列表
 *
 */
class OpusCommentAdapter : BaseMultiItemQuickAdapter<CommentBean.DataBean.CommentListBean, BaseViewHolder>(),
    LoadMoreModule, PlayEngine.OnPlayerEventListener {

    /**
     * These type numbers must match the item type each CommentListBean reports. Clicks on the
     * avatar, like button and reply count go to the child click listener.
     */
    init {
        addItemType(0, R.layout.item_comment_unknown)
        addItemType(1, R.layout.item_comment_text)
        addItemType(2, R.layout.item_comment_voice)
        addItemType(3, R.layout.item_comment_emotion)
        addChildClickViewIds(R.id.iv_avatar, R.id.iv_like, R.id.tv_comment_count)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean.DataBean.CommentListBean) {

        // getViewOrNull skips a layout that lacks the view instead of failing. A missing icon
        // falls back to the default avatar resource.
        holder.getViewOrNull<ImageView>(R.id.iv_avatar)?.run {
            GlideUtil.loadAvatarCover(
                this.context, item.fromUserIcon?.f ?: R.mipmap.ic_avatar_default_unofficial, this
            )
        }
        holder.getViewOrNull<ImageView>(R.id.iv_like)?.run {
            this.isSelected = item.isLike == 1
        }

        when (holder.itemViewType) {
            0 -> {
                // unknown
                holder.setText(R.id.tv_content, "当前版本不支持的消息类型")

                if (isChildComment) {
                    holder.setGone(R.id.view_divider, true)
                }
            }

            1 -> {
                // text
                bindHolder(item, holder)

                holder.setText(R.id.tv_content, item.content ?: "")
            }

            2 -> {
                // voice
                bindHolder(item, holder)

                holder.setText(
                    R.id.tv_duration, DateUtil.millisecondsToDate("mm:ss", (item.audio.d / 1000).toLong())
                )

                val llVoice = holder.getView<RoundLinearLayout>(R.id.ll_voice)
                val lp = llVoice.layoutParams as LinearLayout.LayoutParams

                // The width steps with audio.d / 1000. Below 25000 it uses _103dp, below 45000
                // _155dp, and otherwise _203dp. For example, an audio.d of 30,000,000 gives 30000,
                // which picks the middle width.
                if (item.audio.d / 1000 < 25000) {
                    lp.width = DisplayUtil.getDimensionPixelOffset(R.dimen._103dp)
                } else if (item.audio.d / 1000 < 45000) {
                    lp.width = DisplayUtil.getDimensionPixelOffset(R.dimen._155dp)
                } else {
                    lp.width = DisplayUtil.getDimensionPixelOffset(R.dimen._203dp)
                }

                llVoice.requestLayout()

                val ivVoice = holder.getView<ImageView>(R.id.iv_voice)
                // A stopped row is reset to frame 0, so a recycled view never shows a
                // half-finished animation.
                var anim: AnimationDrawable? = ivVoice.background?.run {
                    this as AnimationDrawable
                }

                anim?.run {
                    if (!item.isPlaying) {
                        // 停止动画播放
                        anim.stop()
                        anim.selectDrawable(0)
                    } else {
                        // 播放动画
                        anim.start()
                    }
                }

                // When the row has an animation, a tap first releases the shared player. If the
                // animation is running, every flag is cleared. Otherwise only this item is flagged
                // and the list is redrawn so that its animation starts. In both cases the tap is
                // then forwarded to the child click listener at this row's position.
                llVoice.setOnClickListener {
                    anim?.run {
                        // 停止播放
                        PlayEngine.INSTANCE.release()

                        if (anim.isRunning) {
                            stopAll()
                        } else {
                            data.forEach {
                                it.isPlaying = it == item
                            }
                            notifyDataSetChanged()
                        }

                        setOnItemChildClick(llVoice, holder.layoutPosition)
                    }
                }
            }

            3 -> {
                // emotion
                bindHolder(item, holder)

                val ivEmotion = holder.getView<ImageView>(R.id.iv_emotion)

                val emotionFile = EmoticonManager.INSTANCE.getEmotionFile(item.content)
                if (emotionFile != null) {
                    GlideUtil.loadGif(ivEmotion.context, emotionFile, ivEmotion)
                } else {
                    ivEmotion.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * A reply count of 0 hides the summary. Child comments hide the summary regardless, together
     * with the divider.
     */
    private fun bindHolder(
        item: CommentBean.DataBean.CommentListBean,
        holder: BaseViewHolder
    ) {
        holder.setText(R.id.tv_nickname, item.fromUserName ?: "")
        holder.setText(R.id.tv_time, DateUtil.formatWhen(item.commentTime.toString()))
        holder.setText(R.id.tv_like_count, item.likeCount.toString())

        if (item.commentCount == 0) {
            holder.setGone(R.id.tv_comment_count, true)
        } else {
            holder.setVisible(R.id.tv_comment_count, true)
            holder.setText(R.id.tv_comment_count, "还有${item.commentCount}条回复呢 >")
        }

        if (isChildComment) {
            holder.setVisible(R.id.view_divider, false)
            holder.setGone(R.id.tv_comment_count, true)
        }
    }

    /**
     * This flag is read on every bind, so changing it only affects visible rows after a redraw.
     */
    var isChildComment = false

    /**
     * Only the release event clears playing state. All other info codes are ignored.
     */
    override fun onPlayerInfo(what: Int, extra: Int) {
        // 播放器状态变化
        if (what == PlayEngine.WHAT_RELEASE) {
            stopAll()
        }
    }

    override fun onPlayerCompletion() {
        // 播放完成
        stopAll()
    }

    override fun onPlayerError() {
        // 播放错误
        stopAll()
    }

    override fun onPlayerPrepared() {
        // 播放器准备完成
    }

    /**
     * Redrawing all rows makes convert stop and reset every voice animation.
     */
    private fun stopAll() {
        data.forEach { it.isPlaying = false }
        notifyDataSetChanged()
    }

    /**
     * Returns true from a voice tap until a release, completion or error clears the flags.
     */
    fun isPlaying(): Boolean {
        return data.any { it.isPlaying }
    }
}
