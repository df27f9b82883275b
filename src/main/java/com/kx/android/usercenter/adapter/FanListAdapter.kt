/*
 * Binds a list of users. Each row gets a nickname, a subtitle, an avatar, and a follow button
 * whose label and background depend on followFlag. The button is hidden on the signed-in user's
 * own row. isFromMessageCenter switches the subtitle between a relative time and the user's ID
 * number.
 */
package com.kx.android.usercenter.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kproduce.roundcorners.RoundTextView
import com.kx.android.repository.bean.me.FollowBean
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.R
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil

class FanListAdapter : BaseQuickAdapter<FollowBean.DataBean.UserListBean, BaseViewHolder>(
    R.layout.item_fans_list
), LoadMoreModule {

    /**
     * Read during every bind, so changing it only affects rows as they are bound again.
     */
    var isFromMessageCenter = false
    override fun convert(holder: BaseViewHolder, item: FollowBean.DataBean.UserListBean) {

        holder.setText(R.id.tv_nickname, item.name)
        if (isFromMessageCenter) {
            holder.setText(R.id.tv_time, DateUtil.formatWhen(item.time.toString()))
        } else {
            // For example, number 1024 is shown as "ID 1024".
            holder.setText(R.id.tv_time, "ID " + (item.number))
        }
        // 封面
        val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
        // The default avatar is used when icon is null or icon.f is null.
        if (item.icon != null) {
            if (item.icon.f != null) {
                GlideUtil.loadAvatarCover(iv_cover.context, item.icon.f, iv_cover)
            } else {
                GlideUtil.loadAvatarCover(
                    iv_cover.context,
                    R.mipmap.ic_avatar_default_unofficial,
                    iv_cover
                )
            }

        } else {
            GlideUtil.loadAvatarCover(
                iv_cover.context,
                R.mipmap.ic_avatar_default_unofficial,
                iv_cover
            )
        }
        // 关注状态
        val tvText = holder.getView<RoundTextView>(R.id.tv_follow)
        // followFlag 0 or 3 shows the follow label on the confirm color. 1 shows the mutual-follow
        // label. Any other value shows the already-followed label. Both of the latter use the
        // disabled color.
        if (item.followFlag == 3 || item.followFlag == 0) {
            tvText.text = "关注"
            tvText.setBackground(ColorDrawable(DisplayUtil.getColor(R.color.theme_btn_confirm)))
        } else if (item.followFlag == 1) {
            tvText.text = "互相关注"
            tvText.setBackground(ColorDrawable(DisplayUtil.getColor(R.color.btn_disable_color)))
        } else {
            tvText.text = "已关注"
            tvText.setBackground(ColorDrawable(DisplayUtil.getColor(R.color.btn_disable_color)))
        }

        // 自己不显示关注按钮
        if (item.id == DataOperation.getUserInfoNotNull().id) {
            // INVISIBLE keeps the button's space, so the signed-in user's own row lines up with
            // the other rows.
            tvText.visibility = View.INVISIBLE
        } else {
            tvText.visibility = View.VISIBLE
        }
    }

}
