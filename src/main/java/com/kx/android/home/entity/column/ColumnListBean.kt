/*
 * Holds one opus item from either the column list or the home recommend data; each constructor
 * fills only its own field and leaves the other null.
 */
package com.kx.android.home.entity.column

import com.kx.android.repository.bean.home.ColumnList
import com.kx.android.repository.bean.home.HomeRecommend

class ColumnListBean {

    var fromHomeData: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean? = null
    var fromColumnData: ColumnList.DataBean.OpusListBean? = null

    /**
     * A bare null argument matches both constructors, so it must be typed to compile.
     */
    constructor(data: ColumnList.DataBean.OpusListBean?) {
        fromColumnData = data
    }

    constructor(data: HomeRecommend.DataBean.HomeColumnsBean.OpusListBean?) {
        fromHomeData = data
    }

}
