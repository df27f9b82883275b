/*
 * Event carrying the chosen age options as a SelectionListBean.
 */
package com.kx.android.usercenter.event

import com.kx.android.usercenter.entity.SelectionListBean

class AgeSelectEvent (
        val age: SelectionListBean)
