package com.kx.android.home.entity.history

/**
 * 刷新搜索历史
 */
class RefreshSearchHistoryEvent
