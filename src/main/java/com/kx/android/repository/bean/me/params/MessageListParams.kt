/*
 * Stores pageStart as offset pageStart*pageSize; the default page 0 gives offset 0.
 */
package com.kx.android.repository.bean.me.params

class MessageListParams (val noticeType: Int,pageStart: Int = 0, val pageSize: Int = 20){
    var pageStart : Int = pageStart * pageSize
}
