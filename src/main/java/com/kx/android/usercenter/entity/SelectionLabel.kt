package com.kx.android.usercenter.entity

// 标签
class SelectionLabel (
        val keywords : String)
