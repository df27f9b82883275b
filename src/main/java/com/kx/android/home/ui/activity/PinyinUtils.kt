package com.kx.android.home.ui.activity

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Pinyin (with tone mark) of the last character of a keyword; empty when it is not a Chinese character.
 */
class PinyinUtils(private val text: String) {
    val lastCharPinyin: String
        get() {
            val c = text.lastOrNull() ?: return ""
            val format = HanyuPinyinOutputFormat().apply {
                toneType = HanyuPinyinToneType.WITH_TONE_MARK
                vCharType = HanyuPinyinVCharType.WITH_U_UNICODE
            }
            return PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: ""
        }
}
