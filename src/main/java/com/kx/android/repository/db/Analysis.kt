/*
 * Builds flat String-to-String parameter maps for analytics events. generationMap merges caller
 * entries, one optional key/value pair and, when asked, device, user, app version and time fields.
 * getOpusInfo starts from that output and adds opus and author fields.
 */
package com.kx.android.repository.db

import android.text.TextUtils
import com.kx.baselibrary.utils.AppUtil
import com.kx.baselibrary.utils.DateUtil

object Analysis {

    /**
     * Values are written in order: caller map first (nulls skipped, the rest via toString), then
     * key/value, then device fields, so a later write replaces an earlier one with the same name.
     */
    fun generationMap(
        map: Map<String, Any?>? = null,
        key: String? = null,
        value: String? = null,
        isNeedDevice: Boolean = true
    ): MutableMap<String, String> {
        val eventParams = mutableMapOf<String, String>()
        map?.let {
            map.entries.forEach {
                it.value?.let { it1 -> eventParams[it.key] = it1.toString() }
            }
        }
        if (key != null && value != null)
            eventParams[key] = value
        if (isNeedDevice) {
            eventParams["User_device"] = DataOperation.getUUID()
            // User id, sex and a non-empty birthday are added only when logged in; User_isRegister
            // records 1 or 0 accordingly.
            if (DataOperation.isLogin()) {
                val userInfoNotNull = DataOperation.getUserInfoNotNull()
                eventParams["User_id"] = userInfoNotNull.id.toString()//用户id
                if (!TextUtils.isEmpty(userInfoNotNull.birth)) {
                    eventParams["User_birthday"] = userInfoNotNull.birth!!//用户生日
                }
                eventParams["User_sex"] = userInfoNotNull.sex.toString()//用户性别
                eventParams["User_isRegister"] = "1"//用户是否注册(1是 0否)
            } else {
                eventParams["User_isRegister"] = "0"//用户是否注册(1是 0否)
            }
            eventParams["User_app_version"] = AppUtil.getVersionName(AppUtil.getApp()) //App版本
            // Only hours and minutes are kept, e.g. 14:05, with no date.
            eventParams["Event_time"] = DateUtil.millisecondsToDate("HH:mm", System.currentTimeMillis()) //事件时间
        }
        return eventParams
    }

    //作品info
    fun getOpusInfo(
        opusType: Int,//作品类型
        seq: Int,//作品位置
        title: String?,
        userId: Int? = null,
        userName: String? = null,
        isNeedDevice: Boolean = true
    ): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        if (isNeedDevice) {
            // This uses generationMap defaults, so only device and user fields are copied before
            // the opus keys.
            map.putAll(generationMap())
        }
        map["Opus_type"] = opusType.toString()
        map["Opus_seq"] = seq.toString()
        if (!title.isNullOrEmpty()) {
            map["User_title"] = title
        }
        userId?.let { map["Author_id"] = userId.toString() }
        userName?.let { map["Author_name"] = userName }
        return map
    }

    //广告info
    fun getAdInfo() {

    }
}
