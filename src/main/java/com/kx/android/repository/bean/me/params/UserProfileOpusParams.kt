package com.kx.android.repository.bean.me.params

/**
 * pageStart is a page index; for example, page 2 stores offset 40.
 */
class UserProfileOpusParams ( pageStart:Int, val pageSize:Int= 20 , val searchUserId :Int? = null ){
    // offset always uses a fixed page length of 20
    var pageStart : Int = pageStart * 20
}
