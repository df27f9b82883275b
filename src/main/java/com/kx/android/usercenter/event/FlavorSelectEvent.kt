/*
 * Event carrying the chosen flavor options as a SelectionListBean.
 */
package com.kx.android.usercenter.event

import com.kx.android.usercenter.entity.SelectionListBean

class FlavorSelectEvent (
        val flavor: SelectionListBean)
