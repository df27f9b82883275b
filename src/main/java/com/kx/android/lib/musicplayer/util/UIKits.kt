/*
 * Provides small UI helpers on one shared singleton. A click debounce remembers the last accepted
 * click time. A play-mode helper reads or advances the mode in PlayQueueManager and shows it
 * through an ImageView's selected state.
 */
package com.kx.android.lib.musicplayer.util

import android.widget.ImageView

import com.kx.android.lib.musicplayer.playqueue.PlayQueueManager
import com.kx.baselibrary.utils.ToastUtil

/**
 * ui类型辅助类
 * Desc: 仅仅提供点击测试，点击过快等判断
 * UI上的处理太过于零散，不能在这里统一处理，但可以为这些UI处理提供基础能力，比如时间处理，多状态切换，等等
 */

object UIKits {
    /**
     * Epoch milliseconds of the last accepted click; starting at 0 lets the first call pass.
     */
    private var lastClickTime: Long = 0

    /**
     * Synchronized so two threads cannot both pass the check before either updates lastClickTime.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        // A click at 1300 after one accepted at 1000 is rejected and does not move the window
        // forward.
        return if (currentClickTime - lastClickTime < 500) {
            true
        } else {
            lastClickTime = currentClickTime
            false
        }
    }

    /**
     * 更新播放模式
     * 0 为顺序播放，1 为单曲循环；isChange 为 true 时先切换模式并提示
     */
    fun updatePlayMode(imageView: ImageView?, isChange: Boolean = false) {
        try {
            var id = PlayQueueManager.getPlayModeId()
            if (isChange){
                // The mode is advanced first, so the toast and icon show the new mode, not the old
                // one.
                id = PlayQueueManager.updatePlayMode()
            }
            // Ids other than 0 and 1 leave the view unchanged.
            when (id) {
                0 -> {
                    if (isChange) {
                        ToastUtil.show("\u987a\u5e8f\u64ad\u653e")
                    }
                    imageView?.isSelected = false
                }
                1 -> {
                    if (isChange) {
                        ToastUtil.show("\u5355\u66f2\u5faa\u73af")
                    }
                    imageView?.isSelected = true
                }
            }
        } catch (e: Throwable) {

        }

    }

}
