/*
 * Event naming the list position, media type and opusSeq of a deleted work.
 */
package com.kx.android.usercenter.event

class DeleteOpusEvent(val position: Int, val mediaType: Int, val opusSeq: Int)
