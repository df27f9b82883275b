package com.kx.android.repository.bean.me.params

/**
 * 修改用户资料: sent as the JSON string of multipart field p, beside the icon/cover files.
 * sex is the number as text; birth is yyyyMMdd. A null field is left out.
 */
class ModifyInfoParams(
    var name: String?,
    var sex: String,
    var birth: String?,
    var kindergarten: String?,
    var sign: String?
)
