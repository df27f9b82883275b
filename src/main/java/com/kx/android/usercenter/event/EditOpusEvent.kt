/*
 * Event identifying a work to edit by media type and opusSeq.
 */
package com.kx.android.usercenter.event

class EditOpusEvent (
        val mediaType: Int,
        val opusSeq: Int,
        )
