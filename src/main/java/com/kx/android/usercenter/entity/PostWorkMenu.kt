/*
 * One post-work menu row: title, hint, required flag and optional chosen value; companion
 * constants hold four titles.
 */
package com.kx.android.usercenter.entity

class PostWorkMenu(val title: String, var moreHint: String, val isRequired: Boolean, var more: String? = null) {
    companion object {
        const val LABEL = "标签"
        const val FLAVOR = "风格"
        const val AGE = "年龄"
        const val LANGUAGE = "语言"
    }
}
