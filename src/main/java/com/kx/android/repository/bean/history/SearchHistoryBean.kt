/*
 * Stores a search keyword locally through LitePal, stamped with its creation time.
 */
package com.kx.android.repository.bean.history

import org.litepal.crud.LitePalSupport

/**
 * 搜索历史，存储bean
 */
class SearchHistoryBean(val id: Long, val keywords: String, timestamp: Long = 0L) : LitePalSupport() {
    /**
     * 本地修改时间
     */
    var timestamp = timestamp

    /**
     * This runs after the property initialiser, so the current time replaces any timestamp
     * argument.
     */
    init {
        // 创建时总是记录当前时间
        this.timestamp = System.currentTimeMillis()
    }
}
