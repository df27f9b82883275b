/*
 * Holds the type, content and contact details of a feedback submission.
 */
package com.kx.android.repository.bean

class FeedbackParam(
    var type: Int,
    var content: String?,
    var phoneNumber: String?,
    var userName: String?
)
