package com.kx.android.repository.bean.me.params

/**
 * pageStart is a page index; for example, page 2 with the default page size stores offset 40.
 */
class UserProfileOpusParams ( pageStart:Int, val pageSize:Int= 20 , val searchUserId :Int? = null ){
    var pageStart : Int = pageStart * pageSize
}
