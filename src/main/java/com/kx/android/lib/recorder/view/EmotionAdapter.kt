/*
 * Adapter for emoticon items that shows each item's PNG file, swaps in its GIF while the item is
 * held, and reports single taps as item clicks. Every bind in convert builds a new
 * GestureDetector, and the touch listener feeds it all events. A release or cancel restores the
 * PNG, the long-click listener loads the GIF only if that file exists, and the iv_choose marker
 * follows item.isSelected.
 */
package com.kx.android.lib.recorder.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.lib.recorder.R
import com.kx.android.repository.emoticon.EmoticonConfig
import com.kx.baselibrary.utils.GlideUtil
import java.io.File

class EmotionAdapter : BaseQuickAdapter<EmoticonConfig.EmoticonBean.EmoticonList, BaseViewHolder>(R.layout.item_emoticon_items, null) {

    override fun convert(holder: BaseViewHolder, item: EmoticonConfig.EmoticonBean.EmoticonList) {
        val ivEmotion = holder.getView<ImageView>(R.id.iv_emotion)
        val png = File(item.pngPath)
        val gif = File(item.gifPath)
        //加载图片
        loadImage(png, ivEmotion)

        //绑定单击监听
        val gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener(){
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // The position is looked up from the item at tap time instead of being captured at
                // bind time.
                setOnItemClick(ivEmotion, getItemPosition(item))
                return super.onSingleTapUp(e)
            }
        })
        ivEmotion.setOnLongClickListener {
            //长按显示GIF
            if (gif.exists()){
                GlideUtil.loadGif(context,gif,ivEmotion)
            }
            return@setOnLongClickListener true
        }
        ivEmotion.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                // Restoring the PNG on both release and cancel ends the GIF preview however the
                // press ends.
                loadImage(png,ivEmotion)
            }
            return@setOnTouchListener gesture.onTouchEvent(event)
        }
        //显示选中
        holder.setVisible(R.id.iv_choose,item.isSelected)
    }

    private fun loadImage(f : File, imageView: ImageView){
        // A missing PNG clears the image so a recycled view does not keep the previous item's
        // picture.
        if (f.exists()){
            GlideUtil.loadImage(context, f, imageView)
        }else{
            imageView.setImageDrawable(null)
        }
    }
}
