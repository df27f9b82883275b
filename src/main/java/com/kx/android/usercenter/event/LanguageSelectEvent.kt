/*
 * Event carrying the chosen language options as a SelectionListBean.
 */
package com.kx.android.usercenter.event

import com.kx.android.usercenter.entity.SelectionListBean

class LanguageSelectEvent (
        val language: SelectionListBean)
