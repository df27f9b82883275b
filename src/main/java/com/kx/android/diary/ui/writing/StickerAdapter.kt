/*
 * Binds sticker materials into grid cells and can show a one-time guide over the cell at adapter
 * position 1. The guide runs only while shouldShowTutorial is set, which happens when a fragment
 * manager is assigned. When that cell is bound, the flag is cleared and a guide dialog is posted.
 * The dialog cuts a circle around the cell. Dismissing it fires a click on item 1 and posts
 * ShowRecordingTutorialEvent.
 */
package com.kx.android.diary.ui.writing

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.diary.R
import com.kx.android.diary.ui.writing.event.ShowRecordingTutorialEvent
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.guide.Curtain
import com.kx.baselibrary.utils.guide.GuideDialogFragment
import com.kx.baselibrary.utils.guide.HollowInfo
import com.kx.baselibrary.utils.guide.IGuide
import com.kx.baselibrary.utils.guide.shape.Shape
import org.greenrobot.eventbus.EventBus

class StickerAdapter :
    BaseQuickAdapter<MaterialListBean.DataBean.MaterialsBean, BaseViewHolder>(R.layout.item_editor_sticker),
    LoadMoreModule {

    // a non-null manager enables the sticker tutorial
    var fragmentManager: FragmentManager? = null
        set(value) {
            field = value
            shouldShowTutorial = value != null
        }
    private var shouldShowTutorial = false

    override fun convert(holder: BaseViewHolder, item: MaterialListBean.DataBean.MaterialsBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_sticker)

        // Without an original image url the drawable is cleared, so a recycled cell does not keep
        // an older sticker.
        item.data?.original?.f?.let {
            GlideUtil.loadImage(imageView.context, it, imageView)
        } ?: imageView.setImageDrawable(null)

        if (shouldShowTutorial && holder.adapterPosition == 1) {
            // The flag is cleared before posting, so later rebinds of this position do not queue
            // another guide.
            shouldShowTutorial = false
            holder.getView<View>(R.id.iv_sticker).let {
                // The guide is built 100 ms after this bind instead of during it.
                it.postDelayed({ showStickerGuide(it) }, 100)
            }
        }
    }

    fun showStickerGuide(target: View) {

        Curtain.Param().apply {
            cancelBackPressed = false
            activity = context
            fragmentManager = this@StickerAdapter.fragmentManager
            singleHollowInfo = HollowInfo(target).apply {
                // The hollow is a circle with a 50dp radius around the target's exact centre,
                // whatever the cell size.
                shape = Shape { canvas, paint, hollowInfo ->
                    val defaultRadius = DisplayUtil.getDimensionPixelOffset(R.dimen._50dp).toFloat()
                    canvas.drawCircle(hollowInfo.targetBound.exactCenterX(), hollowInfo.targetBound.exactCenterY(), defaultRadius, paint)
                }
                isDismissOnTapInside = true
                isDismissOnTapOutside = true
            }
            setCallBack(object : Curtain.CallBack() {
                override fun onShow(dialog: IGuide?) {}

                override fun onDismiss(dialog: IGuide?) {
                    // This simulated click goes through the adapter's item listener, so the
                    // fragment adds sticker 1 as if it had been tapped.
                    setOnItemClick(target, 1)
                    shouldShowTutorial = false
                    EventBus.getDefault().post(ShowRecordingTutorialEvent())
                }
            })
        }.let {
            GuideDialogFragment.newInstance(it).show()
        }
    }

}
