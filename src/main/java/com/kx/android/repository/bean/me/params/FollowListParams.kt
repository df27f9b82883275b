/*
 * Stores pageStart as an offset, page index times pageSize; page 3 gives 60.
 */
package com.kx.android.repository.bean.me.params

class FollowListParams ( val type:Int,val searchUserId: Int, pageStart:Int, val pageSize: Int = 20){
    var pageStart : Int = pageStart * pageSize
}
