/*
 * Binds comment notices: the commenter's avatar, with a default when none is given, their name,
 * the comment, the original message it answers, and a relative time. Null text fields are shown as
 * empty strings.
 */
package com.kx.android.usercenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.R
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.GlideUtil

class CommentListAdapter :
    BaseQuickAdapter<MessageList.DataBean.NoticeListBean, BaseViewHolder>(
        R.layout.item_comment_list
    ), LoadMoreModule {

    init {
        // Registers the avatar as a child-click view, so taps on it go to the adapter's item child
        // click listener rather than the row click.
        addChildClickViewIds(R.id.iv_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: MessageList.DataBean.NoticeListBean) {
        val iv_avatar = holder.getView<ImageView>(R.id.iv_avatar)
        // Loads the default avatar resource when userIcon or its f is null.
        GlideUtil.loadAvatarCover(
            iv_avatar.context,
            item.userIcon?.f ?: R.mipmap.ic_avatar_default_unofficial,
            iv_avatar
        )
        //评论者
        holder.setText(R.id.tv_username, item.userName ?: "")
        //评论内容
        holder.setText(R.id.tv_content, item.msg ?: "")
        //原评论
        holder.setText(R.id.tv_original, item.fromMsg ?: "")
        //时间
        holder.setText(R.id.tv_time, DateUtil.formatWhen(item.time.toString()))
    }
}
