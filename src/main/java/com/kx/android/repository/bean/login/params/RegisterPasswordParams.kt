/*
 * smsCode stays public, while mobile and password go into a private UserInfoBean field.
 */
package com.kx.android.repository.bean.login.params

class RegisterPasswordParams(var smsCode:String ,mobile:String,password:String) {

    private var userInfo = UserInfoBean(mobile, password)

    class UserInfoBean(var mobile:String?= null,var password:String? = null)
}
