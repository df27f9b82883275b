/*
 * Popup request whose type selects choosing music, checking music or choosing a background; title
 * and ext are optional.
 */
package com.kx.android.diary.ui.writing.event

class DiaryMusicPopupEvent(
    val type: Int = TYPE_CHOOSE_MUSIC,
    val title: String? = null,
    val ext: String? = null
) {

    companion object {

        const val TYPE_CHOOSE_MUSIC = 0
        const val TYPE_CHECK_MUSIC = 1
        const val TYPE_CHOOSE_BG = 111
    }
}
