/*
 * Binds video comments, each row showing an avatar, nickname, relative time and an emoticon GIF
 * resolved from the comment content. Taps on the like button go to the child click listener. The
 * row divider depends on the adapter's total item count.
 */
package com.kx.android.home.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.GlideUtil

/**
 * 视频评论列表
 *
 */
class VideoCommentAdapter : BaseQuickAdapter<CommentBean.DataBean.CommentListBean, BaseViewHolder>(R.layout.item_video_comment),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.iv_like)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean.DataBean.CommentListBean) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val ivEmotion = holder.getView<ImageView>(R.id.iv_emotion)

        GlideUtil.loadAvatarCover(ivCover.context, item.fromUserIcon?.f ?: R.mipmap.ic_avatar_default_unofficial, ivCover)

        holder.setText(R.id.tv_nickname, item.fromUserName)
        holder.setText(R.id.tv_time, DateUtil.formatWhen(item.commentTime.toString()))

        // The content is looked up as an emoticon key. When no file is found, the image is cleared
        // so that a recycled row shows no stale GIF.
        val emotionFile = EmoticonManager.INSTANCE.getEmotionFile(item.content)
        if (emotionFile != null) {
            GlideUtil.loadGif(ivEmotion.context, emotionFile, ivEmotion)
        } else {
            ivEmotion.setImageDrawable(null)
        }

        // itemCount can include extra rows such as the load-more footer. An itemCount of 2 gives 1
        // < 2 and hides the divider, while 3 gives 2 and shows it. The same choice applies to
        // every row.
        if (itemCount - 1 < 2) {
            holder.setGone(R.id.view_divider, true)
        } else {
            holder.setGone(R.id.view_divider, false)
        }
    }

}
