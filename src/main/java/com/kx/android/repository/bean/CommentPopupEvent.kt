/*
 * Carries a comment popup mode (text, voice or emoticon code), its content and optional comment
 * parameters.
 */
package com.kx.android.repository.bean

import com.kx.android.repository.bean.home.params.CommentParams

class CommentPopupEvent(val mode: Int, val content: String, val data: CommentParams? = null) {
    companion object {
        const val MODE_TEXT = 1
        const val MODE_VOICE = 2
        const val MODE_EMOTICON = 3
    }
}
