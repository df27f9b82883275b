/*
 * Reply list adapter with four item types: 0 shows a fixed unsupported-type message, 1 shows text,
 * 2 a voice clip and 3 an emoticon looked up by the comment content. Voice rows keep an isPlaying
 * flag on each item. A tap releases the engine, sets the flags and passes the click on. The engine
 * callbacks implemented here clear all flags on error, completion or a release event.
 */
package com.kx.android.home.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.lib.musicplayer.standalone.MultiplePlayEngine
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.GlideUtil

/**
 * 子级评论（回复）列表：文字 / 语音 / 表情，语音由 engine 播放
 */
class OpusChildCommentAdapter(private val engine: MultiplePlayEngine) :
    BaseMultiItemQuickAdapter<CommentBean.DataBean.CommentListBean, BaseViewHolder>(),
    LoadMoreModule, MultiplePlayEngine.OnPlayerEventListener {

    init {
        // Types 0 and 1 share the text layout; convert gives them different text.
        addItemType(0, R.layout.item_child_comment_text)
        addItemType(1, R.layout.item_child_comment_text)
        addItemType(2, R.layout.item_child_comment_voice)
        addItemType(3, R.layout.item_child_comment_emotion)
        // Avatar and like taps reach the item-child-click listener; the voice row is passed on by
        // hand in convert.
        addChildClickViewIds(R.id.iv_avatar, R.id.iv_like)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean.DataBean.CommentListBean) {
        GlideUtil.loadAvatarCover(context, item.fromUserIcon?.f ?: R.mipmap.ic_avatar_default_unofficial, holder.getView(R.id.iv_avatar))
        holder.getView<ImageView>(R.id.iv_like).isSelected = item.isLike == 1
        holder.setText(R.id.tv_nickname, item.fromUserName ?: "")
        holder.setText(R.id.tv_time, DateUtil.formatWhen(item.commentTime.toString()))
        holder.setText(R.id.tv_like_count, item.likeCount.toString())
        // The quoted original block is hidden for every reply type.
        holder.setGone(R.id.ll_original, true)

        when (holder.itemViewType) {
            2 -> {
                holder.setText(R.id.tv_duration, DateUtil.millisecondsToDate("mm:ss", (item.audio.d / 1000).toLong()))
                val anim = holder.getView<ImageView>(R.id.iv_voice).background as? AnimationDrawable
                // The animation follows the item's flag; when stopped it is rewound to its first
                // frame so the icon shows at rest.
                if (item.isPlaying) anim?.start() else anim?.run { stop(); selectDrawable(0) }
                val llVoice = holder.getView<android.view.View>(R.id.ll_voice)
                llVoice.setOnClickListener {
                    // 再点正在播放的条目即停止；否则只标记本条播放
                    engine.release()
                    val play = !item.isPlaying
                    data.forEach { it.isPlaying = play && it == item }
                    notifyDataSetChanged()
                    // Passing the click on with the row's position lets the listener act on the
                    // isPlaying state just set.
                    setOnItemChildClick(llVoice, holder.layoutPosition)
                }
            }
            3 -> {
                val ivEmotion = holder.getView<ImageView>(R.id.iv_emotion)
                val emotionFile = EmoticonManager.INSTANCE.getEmotionFile(item.content)
                // A missing emoticon file clears the image so a recycled row does not keep the
                // previous GIF.
                if (emotionFile != null) GlideUtil.loadGif(ivEmotion.context, emotionFile, ivEmotion)
                else ivEmotion.setImageDrawable(null)
            }
            0 -> holder.setText(R.id.tv_content, "当前版本不支持的消息类型")
            else -> holder.setText(R.id.tv_content, item.content ?: "")
        }
    }

    override fun onPlayerPrepared(player: MultiplePlayEngine) {}

    override fun onPlayerError(player: MultiplePlayEngine) = stopAll()

    override fun onPlayerInfo(player: MultiplePlayEngine, what: Int, extra: Int) {
        // Only the release info code resets the rows; other info codes are ignored.
        if (what == MultiplePlayEngine.WHAT_RELEASE) stopAll()
    }

    override fun onPlayerCompletion(player: MultiplePlayEngine) = stopAll()

    private fun stopAll() {
        data.forEach { it.isPlaying = false }
        notifyDataSetChanged()
    }
}
