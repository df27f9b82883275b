/*
 * Carries a page switch direction; type has no default, so callers pick GO or BACK.
 */
package com.kx.android.home.entity.event

/**
 * 切换vp界面
 */
class OnFlingPageEvent(val type: Int) {

    companion object {
        const val GO = 1        //往后
        const val BACK = 0      //往前
    }

}
