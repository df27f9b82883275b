/*
 * Every field has a default: the ints default to 0, commentId to null.
 */
package com.kx.android.repository.bean.home.params

class LikeParams(val type: Int=0,val opusSeq: Int =0,val toUserId: Int=0,val commentId: Int? = null)
