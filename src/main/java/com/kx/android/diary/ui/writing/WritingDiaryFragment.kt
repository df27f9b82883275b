/*
 * Hosts the diary page editor: a sticker view laid over a background image. initView restores the
 * background and stickers from the "data" argument. After that, every sticker add, delete, drag
 * end and zoom end is mirrored into currentStickerList, with sizes and centre points multiplied by
 * DisplayUtil.getDisplayWith320Scale() and angles rounded. Background changes and sticker add or
 * cancel requests arrive as WritingDiaryEvents, which are received only while the fragment is
 * visible to the user. Background changes are written both to this fragment's fields and to the
 * parent activity's current diary data. The host reads the results through getStickerList, the
 * background getters and getScreenshot.
 */
package com.kx.android.diary.ui.writing

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View

import com.kx.android.diary.R
import com.kx.android.diary.databinding.FragmentWritingDiaryBinding
import com.kx.android.diary.ui.writing.event.WritingDiaryEvent
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.FileUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.sticker.StickerView
import com.kx.baselibrary.view.sticker.core.Sticker
import com.kx.baselibrary.view.sticker.core.sticker.StickerUrl
import com.lzy.okgo.OkGo

import java.io.File

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 写日记fragment
 *
 */
class WritingDiaryFragment :
    BaseViewBindingFragment<FragmentWritingDiaryBinding>(R.layout.fragment_writing_diary) {

    private var isRestored = false
    /**
     * Holds one entry per stickerId in the scaled units. onStickerAdded appends only ids not
     * already present, and onStickerDeleted removes them. getStickerList hands out this same list.
     */
    private val currentStickerList = mutableListOf<StickerDataBean>()

    /**
     * Per onEvent: 0 means no background, 1 an online image chosen by id, 2 a template path, and 3
     * a local file path. toggleHint can show the hint only when this is 0.
     */
    private var currentBackgroundType: Int = 0
    /**
     * The id is set only for type 1, and the path only for types 2 and 3. Switching type does not
     * clear the other field, so going from type 3 to type 1 keeps the old path.
     */
    private var currentBackgroundId: Int = 0
    private var currentBackgroundPath: String? = null

    /**
     * Set from the "data" argument, or to an empty WritingDiaryFragmentData at the end of
     * initView. After that, getCurrentDiaryData returns it, and this class never writes into it.
     */
    private var data: WritingDiaryFragmentData? = null

    companion object {
        private const val TAG = "WritingDiaryFragment"

        /**
         * Arguments are only assigned when args is non-null, so newInstance() yields a fragment
         * whose initView starts with no restored state.
         */
        fun newInstance(args: Bundle? = null) = WritingDiaryFragment().apply {
            args?.let {
                arguments = args
            }
        }
    }

    override fun initBinding(view: View): FragmentWritingDiaryBinding {
        return FragmentWritingDiaryBinding.bind(view)
    }

    override fun initView() {

        arguments?.let {
            if (it.getSerializable("data") != null) {
                // The cast assumes the stored Serializable is a WritingDiaryFragmentData; any
                // other type throws here.
                data = it.getSerializable("data") as WritingDiaryFragmentData
            }
        }

        binding.sticker.setConstrained(true)
        binding.sticker.setOnStickerOperationListener(object :
            StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) {
                Log.d(TAG, "----->  onStickerAdded() called : sticker = ${binding.sticker.stickerCount}")
                // The hint is hidden as soon as the view holds any sticker, even if the duplicate
                // check below then skips recording it.
                if (binding.sticker.stickerCount != 0) {
                    binding.ivHint.visibility = View.GONE
                }

                // Guards against recording the same stickerId twice; the early return only skips
                // the list insert.
                for (item in currentStickerList) {
                    if (item.stickerId == sticker.stickerId) {
                        return
                    }
                }

                // With a scale of 0.5, a sticker 301 px wide centred at (201, 400) and turned 44.6
                // degrees is stored as width 151 (150.5 rounds up), x 101, y 200 and angle 45.
                val stickerData = StickerDataBean(sticker.stickerId, sticker.materialId)
                // 这里需要转换 View 大小到 320 的宽度对应大小
                stickerData.height = (sticker.currentHeight * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                stickerData.width = (sticker.currentWidth * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                stickerData.x = (sticker.mappedCenterPoint.x * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                stickerData.y = (sticker.mappedCenterPoint.y * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                stickerData.angle = sticker.currentAngle.roundToInt()

                Log.d(TAG, "转换后 中心坐标: ${(sticker.mappedCenterPoint.x * DisplayUtil.getDisplayWith320Scale()).roundToInt()},${(sticker.mappedCenterPoint.y * DisplayUtil.getDisplayWith320Scale()).roundToInt()} 宽高 :${(sticker.currentWidth * DisplayUtil.getDisplayWith320Scale()).roundToInt()}x${(sticker.currentHeight * DisplayUtil.getDisplayWith320Scale()).roundToInt()}")

                currentStickerList.add(stickerData)
            }

            override fun onStickerDeleted(sticker: Sticker?) {
                // The loop stops right after remove, because continuing a for-each over a list it
                // just changed would throw ConcurrentModificationException. A null sticker leaves
                // the list untouched.
                for (item in currentStickerList) {
                    if (sticker != null) {
                        Log.d(TAG, "onStickerDeleted: a.stickerId ${item.stickerId}")
                        Log.d(TAG, "onStickerDeleted: sticker.stickerId ${sticker.stickerId}")
                        if (item.stickerId == sticker.stickerId) {
                            Log.d(TAG, "onStickerDeleted: a.stickerId == sticker.stickerId")
                            currentStickerList.remove(item)
                            break
                        }
                    }
                }

                // Runs for every delete, so the hint comes back once the last sticker is gone and
                // the background type is 0.
                toggleHint()
                Log.d(TAG, "onStickerDeleted: ${currentStickerList.size}")

            }

            override fun onStickerDragFinished(sticker: Sticker) {
                // Recomputes the stored entry with the same scaling as onStickerAdded. A sticker
                // with no entry in the list is ignored.
                for ((index, item) in currentStickerList.withIndex()) {
                    if (item.stickerId == sticker.stickerId) {

                        item.height = (sticker.currentHeight * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.width = (sticker.currentWidth * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.x = (sticker.mappedCenterPoint.x * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.y = (sticker.mappedCenterPoint.y * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.angle = sticker.currentAngle.roundToInt()

                        currentStickerList[index] = item
                        break
                    }
                }
            }

            override fun onStickerZoomFinished(sticker: Sticker) {
                // A zoom end updates the entry exactly like a drag end.
                for ((index, item) in currentStickerList.withIndex()) {
                    if (item.stickerId == sticker.stickerId) {
                        Log.d(TAG, "onStickerDragFinished: ${sticker.mappedCenterPoint.x}")
                        Log.d(TAG, "onStickerDragFinished: ${sticker.mappedCenterPoint.y}")

                        item.height = (sticker.currentHeight * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.width = (sticker.currentWidth * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.x = (sticker.mappedCenterPoint.x * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.y = (sticker.mappedCenterPoint.y * DisplayUtil.getDisplayWith320Scale()).roundToInt()
                        item.angle = sticker.currentAngle.roundToInt()

                        currentStickerList[index] = item
                        break
                    }
                }
            }

            override fun onStickerClicked(sticker: Sticker) {

            }

            override fun onStickerDoubleTapped(sticker: Sticker) {
            }

            override fun onStickerFlipped(sticker: Sticker) {
            }

            override fun onStickerTouchedDown(sticker: Sticker) {
            }

            override fun onStickerZoomStart(sticker: Sticker) {
            }

            override fun onStickerNotClicked() {
                // Redraws the sticker view after a tap that hit no sticker.
                binding.sticker.invalidate()
            }
        })

        // Restore the saved background state. Only types 2 and 3 reload their image here; other
        // types keep the layout's image.
        data?.let {
            // The restored values are copied so the getters report them even if the user never
            // changes the background.
            currentBackgroundType = it.backgroundType
            currentBackgroundId = it.backgroundId
            currentBackgroundPath = it.backgroundFilePath

            if (it.backgroundType == 2 || it.backgroundType == 3) {
                GlideUtil.loadImage(context, it.backgroundFilePath, binding.ivBackground)
            }

            // Restored stickers are handed to addUrlSticker with the stored id, material id, path,
            // scaled size, centre and angle exactly as they were saved.
            if (!it.stickerList.isNullOrEmpty()) {
                for (item in it.stickerList) {
                    binding.sticker.addUrlSticker(
                        StickerUrl(
                            item.stickerId,
                            item.materialId,
                            item.path,
                            item.width,
                            item.height,
                            item.x,
                            item.y,
                            item.angle
                        )
                    )
                }
            }
        }

        // After a restore, the hint stays visible only if there is no background and no sticker.
        toggleHint()

        // Guarantees that getCurrentDiaryData is non-null once initView has run.
        if (data == null) {
            data = WritingDiaryFragmentData()
        }
    }

    /**
     * 是否切换提示
     */
    private fun toggleHint() {
        // Both the recorded list and the view's own count must be zero, so a sticker present in
        // the view but not in the list still hides the hint.
        if (currentBackgroundType == 0 && currentStickerList.size == 0 && binding.sticker.stickerCount == 0) {
            binding.ivHint.visibility = View.VISIBLE
        } else {
            binding.ivHint.visibility = View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the fragment currently visible to the user receives WritingDiaryEvents. The
        // isRegistered checks matter because registering the same subscriber twice makes EventBus
        // throw.
        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onDestroyView() {
        // Stickers are cleared and the subscription dropped before super, so no event touches the
        // binding after the view is gone.
        binding.sticker.removeAllStickers()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * MAIN delivery keeps every view and Glide call in this handler on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WritingDiaryEvent) {
        when (event.type) {
            WritingDiaryEvent.TYPE_BACKGROUND -> {
                val bundle = event.ext ?: return
                // If the bundle has no "type", it falls back to BACKGROUND_TYPE_NONE, which resets
                // to the default image.
                val action = bundle.getInt("type", WritingDiaryEvent.BACKGROUND_TYPE_NONE)

                when (action) {
                    WritingDiaryEvent.BACKGROUND_TYPE_LOCAL -> {
                        val path = bundle.getString("path", "")
                        val file = File(path)
                        // A missing local file changes nothing except the toggleHint call below.
                        if (file.exists()) {
                            GlideUtil.loadImage(context, file, binding.ivBackground)
                            // When the host is not a WritingDiaryActivity, these safe calls do
                            // nothing and only the local fields change.
                            getParentActivity()?.getCurrentDiaryData()?.backgroundType = 3
                            getParentActivity()?.getCurrentDiaryData()?.backgroundFilePath = path
                            currentBackgroundType = 3

                            currentBackgroundPath = path
                        }
                    }
                    WritingDiaryEvent.BACKGROUND_TYPE_ONLINE -> {
                        GlideUtil.loadImage(
                            context,
                            bundle.getString("path", ""),
                            binding.ivBackground
                        )
                        getParentActivity()?.getCurrentDiaryData()?.backgroundType = 1
                        // The id defaults to 0 when absent from the bundle; no path is stored for
                        // online backgrounds.
                        getParentActivity()?.getCurrentDiaryData()?.backgroundId = bundle.getInt("id", 0)
                        currentBackgroundType = 1

                        currentBackgroundId = bundle.getInt("id", 0)
                    }
                    WritingDiaryEvent.BACKGROUND_TYPE_TEMPLATE -> {
                        val path = bundle.getString("path", "")
                        GlideUtil.loadImage(context, path, binding.ivBackground)
                        getParentActivity()?.getCurrentDiaryData()?.backgroundType = 2
                        getParentActivity()?.getCurrentDiaryData()?.backgroundFilePath = path
                        currentBackgroundType = 2

                        currentBackgroundPath = path
                    }
                    WritingDiaryEvent.BACKGROUND_TYPE_NONE -> {
                        GlideUtil.loadImage(
                            context,
                            R.mipmap.ic_diary_editor_default_bg,
                            binding.ivBackground
                        )
                        // Only the type is reset; the previous id and path stay in their fields.
                        getParentActivity()?.getCurrentDiaryData()?.backgroundType = 0
                        currentBackgroundType = 0
                    }
                }

                toggleHint()
            }

            WritingDiaryEvent.TYPE_STICKER -> {
                when (event.action) {
                    WritingDiaryEvent.ACTION_ADD -> {
                        val bundle = event.ext ?: return

                        // The limit is checked against stickers already on the view when the
                        // request is made, before the download starts.
                        if (binding.sticker.stickerCount >= 10) {
                            toast("最多添加10个贴纸")
                            return
                        }

                        val stickerUrl = bundle.getString("url", "")
                        val id = bundle.getInt("id", 0)

                        // A missing or empty url drops the request without feedback.
                        if (stickerUrl.isEmpty()) {
                            return
                        }

                        // The request is tagged with this fragment, and the download runs
                        // asynchronously. StickerBitmapCallback adds the sticker when the bitmap
                        // arrives.
                        OkGo.get<Bitmap>(stickerUrl).tag(this@WritingDiaryFragment)
                            .execute(StickerBitmapCallback(id, this@WritingDiaryFragment))
                    }
                    WritingDiaryEvent.ACTION_CANCEL -> {
                        // 清空选中的贴纸
                        binding.sticker.clearCurrentStickerSelect()
                    }
                }
            }
        }
    }

    private fun getParentActivity(): WritingDiaryActivity? {
        // Returns null while detached or when hosted by any other activity. Every caller uses safe
        // calls.
        return if (activity != null && activity is WritingDiaryActivity) {
            activity as WritingDiaryActivity
        } else {
            null
        }
    }

    /**
     * 获取截图
     */
    fun getScreenshot(): String? {
        // Returns null before the binding is touched when the fragment is not attached.
        if (!isAdded) {
            return null
        }

        // The selection is cleared and the hint hidden first, so neither is drawn into the
        // captured bitmap of flRoot.
        binding.sticker.clearCurrentStickerSelect()
        binding.ivHint.visibility = View.GONE
        val bitmapResult = ViewUtil.getBitmapFromView(binding.flRoot)

        // Here the hint returns under the same rule as toggleHint().
        toggleHint()

        // Returns whatever path FileUtil.saveBitmap produces for the captured bitmap.
        val filePath = FileUtil.saveBitmap(context, bitmapResult)

        return filePath
    }

    /**
     * 获取贴图列表
     */
    fun getStickerList(): List<StickerDataBean> = currentStickerList

    /**
     * 获取背景
     */
    fun getBackgroundType(): Int = currentBackgroundType

    fun getBackgroundId(): Int = currentBackgroundId

    /**
     * For types 0 and 1, this may still hold a path from an earlier background.
     */
    fun getBackgroundPath(): String? = currentBackgroundPath

    fun resetData(sessionItem: WritingDiaryFragmentData) {
    }

    override fun lazyInit() {

    }

    /**
     * The object that initView set up, or null if called before initView.
     */
    fun getCurrentDiaryData(): WritingDiaryFragmentData? {
        return data
    }
}
