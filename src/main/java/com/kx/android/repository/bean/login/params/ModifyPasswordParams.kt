/*
 * Bundles smsCode, userMobile and userPassword as read-only, non-null strings.
 */
package com.kx.android.repository.bean.login.params

class ModifyPasswordParams(val smsCode:String ,val userMobile:String, val userPassword:String)
