/*
 * Wraps a comic scene with speech-recognition state, most of which is filled in from the scene's
 * study data at construction.
 */
package com.kx.android.home.entity

import com.kx.android.repository.bean.home.ComicDetails

class ComicSceneItem(
    val scenes: ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean,
    var isNeedAsr: Boolean = false,
    var keyword: String = "",
    var isAlreadyAsr: Boolean = false,
    var times: Int = 0,
    var errorChance: Int = 2,
    var starNum: Int = 0,
    var scoreBean: MutableList<ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneStudyBean.ScoreStarBean>? = null,
    var groupId: Int = 0
) {
    /**
     * Any isNeedAsr, keyword, groupId or scoreBean passed in is overwritten here; keyword and
     * groupId fall back to "" and 0 when sceneStudy lacks them.
     */
    init {
        isNeedAsr = scenes.sceneStudy != null
        if (isNeedAsr) {
            keyword = scenes.sceneStudy?.voice?.text ?: ""
            groupId = scenes.sceneStudy?.id ?: 0
            scoreBean = mutableListOf()
            // runCatching swallows any exception thrown while copying scoreStar, so scoreBean then
            // stays an empty list rather than null.
            runCatching {
                scoreBean?.addAll(scenes.sceneStudy.scoreStar)
            }
        }
    }
}
