package com.kx.android.repository.bean.me.params

/**
 * 上传作品: sent as the JSON string of multipart field p, beside mediaFile and imageFile.
 * language, style, ages and labels are the selected codes/names joined with commas.
 */
class UploadOpusParams {
    var userId: Int = 0
    var mediaType: Int = 0
    var title: String = ""
    var intro: String = ""
    var language: String = ""
    var style: String = ""
    var ages: String = ""
    var labels: String = ""
}
