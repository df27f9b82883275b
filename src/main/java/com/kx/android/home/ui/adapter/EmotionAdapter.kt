/*
 * Shows a grid or list of emoticons, each drawn from a GIF file on local storage. Rows whose file
 * is absent show nothing.
 */
package com.kx.android.home.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.repository.emoticon.EmoticonConfig
import com.kx.baselibrary.utils.GlideUtil
import java.io.File

/**
 * 表情列表
 *
 */
class EmotionAdapter : BaseQuickAdapter<EmoticonConfig.EmoticonBean.EmoticonList, BaseViewHolder>(R.layout.item_emoticon_items) {

    override fun convert(holder: BaseViewHolder, item: EmoticonConfig.EmoticonBean.EmoticonList) {

        val iv = holder.getView<View>(R.id.iv_emotion)
        val imageView = iv as ImageView

        val file = File(item.gifPath)
        if (file.exists()) {
            GlideUtil.loadGif(context, file, imageView)
        } else {
            // Rows are recycled, so the drawable is cleared here. Without this, a row whose file
            // is missing would keep the previous row's GIF.
            imageView.setImageDrawable(null)
        }
    }
}
