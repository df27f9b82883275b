package com.kx.android.diary.ui.writing

import java.io.Serializable

/** One page of the diary editor: its recording, background and stickers. */
class WritingDiaryFragmentData : Serializable {
    var recordFilePath: String? = null
    var recordStatus: String? = null
    /** 0 default, 1 material (backgroundId), 2 template (backgroundFilePath, backgroundId = scene index), 3 picked file. */
    var backgroundType: Int = 0
    var backgroundId: Int = 0
    var backgroundFilePath: String? = null
    val stickerList: MutableList<StickerDataBean> = mutableListOf()
}
