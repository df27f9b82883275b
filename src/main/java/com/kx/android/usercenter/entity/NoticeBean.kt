/*
 * Holds one notice's time, avatar, content and extra text as strings.
 */
package com.kx.android.usercenter.entity

class NoticeBean(val time: String, val avatar:String, val content: String, val more: String)
