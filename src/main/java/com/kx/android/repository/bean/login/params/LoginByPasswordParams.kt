/*
 * Wraps mobile and password in a nested UserInfo whose number stays null unless set later.
 */
package com.kx.android.repository.bean.login.params

class LoginByPasswordParams(mobile: String? = null,password: String? = null) {
    var userInfo: UserInfo? =  UserInfo(mobile=mobile,password=password)
    class UserInfo (var number:String?= null,var mobile:String? = null,var password:String? = null)
}
