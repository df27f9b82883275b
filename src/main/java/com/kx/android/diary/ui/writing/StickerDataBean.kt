package com.kx.android.diary.ui.writing

import java.io.Serializable

/** A sticker on a page; geometry in 320-wide units, angle in degrees. */
class StickerDataBean(val stickerId: String, var materialId: Int) : Serializable {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var angle: Int = 0
    var path: String? = null
}
