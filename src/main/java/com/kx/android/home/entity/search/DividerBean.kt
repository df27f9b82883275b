/*
 * Holds divider spacing in pixels. Each dimension resource id is resolved through DisplayUtil
 * once, in the constructor, so the fields never hold resource ids.
 */
package com.kx.android.home.entity.search

import com.kx.android.home.R
import com.kx.baselibrary.utils.DisplayUtil

class DividerBean {
    var marginTop: Int = 0
    var marginHorizontal: Int = 0
    var dividerHeight: Int = 0

    constructor(marginTop: Int = R.dimen._0dp, marginHorizontal: Int = R.dimen._0dp, dividerHeightDimenRes: Int = R.dimen._1dp) {
        this.marginTop = DisplayUtil.getDimensionPixelOffset(marginTop)
        this.marginHorizontal = DisplayUtil.getDimensionPixelOffset(marginHorizontal)
        this.dividerHeight = DisplayUtil.getDimensionPixelOffset(dividerHeightDimenRes)
    }

    /**
     * Sets only the height, so marginTop and marginHorizontal keep their initial 0 pixels.
     */
    constructor(dividerHeightDimenRes: Int = R.dimen._1dp) {
        this.dividerHeight = DisplayUtil.getDimensionPixelOffset(dividerHeightDimenRes)
    }
}
