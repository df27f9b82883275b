/*
 * Reacts to each page selection in the scene pager. It records the position as the current scene,
 * updates the count label and keeps the highest position reached in playingTimeCount. It then
 * plays the scene's dialogue and BGM. The dialogue record is the index stored in scenePositionMap
 * for that scene, or the first record when there is none. Record mode returns before any audio is
 * played.
 */
package com.kx.android.home.ui.activity

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.repository.ComicBookHelper

/**
 * 动画页面监听
 */
internal class ComicStaticPlayerPageCallback(
    /** 持有Activity */
    private val activity: ComicStaticPlayerActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * 页面切换完成后调用，更新当前场景、播放对白和BGM
     *
     * @param position 当前选中的场景位置
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.currentScenePosition = position
        Log.d(
            "ComicPlayerActivity",
            "当前场景:${activity.currentScenePosition + 1}/${activity.sceneList.size} "
        )

        // The posted runnable reads currentScenePosition when it runs, not when it is posted. The
        // label is one-based, so position 0 of 5 scenes reads 1/5.
        activity.binding.tvCount.post {
            activity.binding.tvCount.text =
                "${activity.currentScenePosition + 1}/${activity.sceneList.size}"
        }

        // Keeps the maximum position ever selected, so paging back from 4 to 2 leaves it at 4.
        if (position > activity.playingTimeCount) {
            activity.playingTimeCount = position
        }


        // Any exception from the lookups below is caught here, such as an index outside
        // sceneRecords or bgmList. It shows a toast instead of crashing the page change.
        try {

            // In record mode, a scene without records returns early, and so does a scene with
            // records, so no voice or BGM is played.
            if (activity.isRecordMode) {
                if (activity.sceneList[activity.currentScenePosition].sceneRecords.isEmpty()) {
                    return
                }

                if (activity.scenePositionMap[activity.currentScenePosition] != null) {
                    if (activity.scenePositionMap[activity.currentScenePosition] == 0) {
                        activity.sceneList[activity.currentScenePosition].sceneRecords[0].roleId
                    } else {
                        activity.sceneList[activity.currentScenePosition].sceneRecords[activity.scenePositionMap[activity.currentScenePosition]!!].roleId
                    }
                } else {
                    activity.sceneList[activity.currentScenePosition].sceneRecords[0].roleId
                }
                // 录音模式下不切换BGM
                return
            } else if (activity.sceneList[activity.currentScenePosition].sceneRecords.isNotEmpty()) {


                // The stored index picks the record to play, and a missing entry falls back to
                // record 0. For example, a map holding 3 to 2 plays record 2 on page 3, while a
                // page with no entry plays record 0.
                if (activity.scenePositionMap[activity.currentScenePosition] != null
                ) {
                    if (activity.scenePositionMap[activity.currentScenePosition] == 0) {
                        activity.playVoice(
                            url = ComicBookHelper.getDialogueUrl(
                                activity.sceneList[activity.currentScenePosition].sceneRecords[0], !activity.isFromUser
                            )
                        )
                    } else {
                        activity.playVoice(
                            url = ComicBookHelper.getDialogueUrl(
                                activity.sceneList[activity.currentScenePosition].sceneRecords[activity.scenePositionMap[activity.currentScenePosition]!!],
                                !activity.isFromUser
                            )
                        )
                    }
                } else {
                    activity.playVoice(
                        url = ComicBookHelper.getDialogueUrl(
                            activity.sceneList[activity.currentScenePosition].sceneRecords[0], !activity.isFromUser
                        )
                    )
                }
            }

            //切换句子，播放BGM
            if (activity.bgmList[position].isNoBgm) {
                //特殊情况：无需播放bgm
                activity.playBGM(null, true)
            } else {
                // bgmList is indexed by the raw position. If it is shorter than sceneList, the
                // call lands in the catch below.
                activity.playBGM(activity.bgmList[position].url, false)
            }
        } catch (e: Exception) {
            activity.toast("内部发生错误")
            e.printStackTrace()
        }
    }

}
