package com.kx.android.diary.ui.writing.event

/**
 * Describe: 录制提示
 */
class ShowRecordingTutorialEvent
